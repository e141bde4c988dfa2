package app.ui.wallpaper;

/**
 * Styleable attribute arrays and indexes that the callers read through this holder, taken from R.
 */
public final class Styleable {

    /**
     * This is the same array object as R's, not a copy, so its contents must not be changed.
     */
    public static final int[] SettingPreference = R.styleable.SettingPreference;

    private Styleable() {
    }
}
