// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the picker's selection-badge colours. The system picker used here has its own look, so these are kept only.
package app.cache.api.core.dialog;

public final class BadgeModel {
    public int primaryColor;
    public boolean visible;
    public int secondaryColor;
    public int accentColor;
    public int textColor;

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
