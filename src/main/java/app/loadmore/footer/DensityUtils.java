package app.loadmore.footer;

/**
 * Theme ids of the notch screens, taken from R.
 */
public final class DensityUtils {
    public static final int NotchActivityStyle = R.style.NotchActivityStyle;
    public static final int NotchActivityStyle_O = R.style.NotchActivityStyle_O;
}
