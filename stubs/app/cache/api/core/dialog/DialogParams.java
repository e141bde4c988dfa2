// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the picker's bottom-bar colours. The system picker used here has its own look, so these are kept only.
package app.cache.api.core.dialog;

public final class DialogParams {
    public int borderColor;
    public int textColor;
    public int dividerColor;
    public boolean dividable;
    public int subtitleColor;
    public int tint;

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividable(boolean dividable) {
        this.dividable = dividable;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }
}
