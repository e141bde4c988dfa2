package common;

/**
 * Theme resource ids that the callers read through this holder, taken from R.
 */
public final class Themes {

    /**
     * Same values as the R.style entries; those styles must exist in the resources.
     */
    public static final int defaultTheme = R.style.AppTheme;
    public static final int transparent = R.style.AppTheme_Transparent;

    private Themes() {
    }
}
