package vip.sdk.account;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class DrawableRes2 {

    /**
     * The unchecked and the checked (green) checkbox icons.
     */
    public static final int common_icon_checkbox_n = R.drawable.common_icon_checkbox_n;
    public static final int common_icon_checkbox_s_green = R.drawable.common_icon_checkbox_s_green;
    /**
     * Normal and pressed looks of the get-code button.
     */
    public static final int get_code_normal = R.drawable.get_code_normal;
    public static final int get_code_press = R.drawable.get_code_press;

    private DrawableRes2() {
    }
}
