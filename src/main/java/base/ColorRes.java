package base;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class ColorRes {

    /**
     * Callers use this name, so the colour can be renamed here alone.
     */
    public static final int LINK_COLOR = R.color.agreement_link_color;

    private ColorRes() {
    }
}
