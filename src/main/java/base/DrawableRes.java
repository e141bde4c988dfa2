package base;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class DrawableRes {

    /**
     * Callers use these names, so the drawables can be renamed here alone.
     */
    public static final int CHECKED = R.drawable.common_icon_checkbox_s_green;
    public static final int UNCHECKED = R.drawable.common_icon_checkbox_n;

    private DrawableRes() {
    }
}
