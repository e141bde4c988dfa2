// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the picker window's theme and layout. The system picker used here has its own look, so these are kept only.
package app.cache.api.core.dialog;

public final class DialogStyle {
    public int themeRes;
    public int layoutRes;

    public void setThemeRes(int themeRes) {
        this.themeRes = themeRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
