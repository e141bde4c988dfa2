// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the picker's title-bar colours and icons. The system picker used here has its own look, so these are kept only.
package app.cache.api.core.dialog;

public final class AdCallback {
    public int backgroundColor;
    public boolean cancelable;
    public int iconRes;
    public int imageRes;
    public int titleColor;
    public int buttonColor;
    public boolean dismissOnTouch;

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }
}
