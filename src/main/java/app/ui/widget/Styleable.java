/*
 * Each constant is copied from R.styleable when the class initialises, so it holds the values of
 * the running build; the index constants are positions inside the RoundAngleAttrs array, for
 * reading a TypedArray obtained with that array.
 */
package app.ui.widget;

/**
 * Styleable attribute arrays and indexes that the callers read through this holder, taken from R.
 */
public final class Styleable {

    /**
     * The array and every index must come from the same R, or an index would point at the wrong
     * attribute; adding an attribute to the declaration can shift the indexes.
     */
    public static final int[] RoundAngleAttrs = R.styleable.RoundAngleAttrs;
    public static final int RoundAngleAttrs_clip_background = R.styleable.RoundAngleAttrs_clip_background;
    public static final int RoundAngleAttrs_round_as_circle = R.styleable.RoundAngleAttrs_round_as_circle;
    public static final int RoundAngleAttrs_round_corner = R.styleable.RoundAngleAttrs_round_corner;
    public static final int RoundAngleAttrs_round_corner_bottom_left = R.styleable.RoundAngleAttrs_round_corner_bottom_left;
    public static final int RoundAngleAttrs_round_corner_bottom_right = R.styleable.RoundAngleAttrs_round_corner_bottom_right;
    public static final int RoundAngleAttrs_round_corner_top_left = R.styleable.RoundAngleAttrs_round_corner_top_left;
    public static final int RoundAngleAttrs_round_corner_top_right = R.styleable.RoundAngleAttrs_round_corner_top_right;
    public static final int RoundAngleAttrs_stroke_color = R.styleable.RoundAngleAttrs_stroke_color;
    public static final int RoundAngleAttrs_stroke_width = R.styleable.RoundAngleAttrs_stroke_width;

    private Styleable() {
    }
}
