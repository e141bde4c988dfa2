// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the picker's look (PictureSelectorStyle). The system picker used here has its own look, so it is kept only.
package app.cache.api.core.dialog;

public final class DialogBuilder {
    public DialogStyle style;
    public AdCallback callback;
    public DialogParams params;
    public BadgeModel badge;

    public void setStyle(DialogStyle style) {
        this.style = style;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    public void setBadge(BadgeModel badge) {
        this.badge = badge;
    }
}
