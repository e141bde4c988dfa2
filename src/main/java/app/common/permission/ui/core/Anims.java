package app.common.permission.ui.core;

/**
 * Animation resource ids that the callers read through this holder, taken from R.
 */
public final class Anims {

    /**
     * Each id is read from R once, when this class is loaded.
     */
    public static final int no_animation = R.anim.no_animation;
    public static final int slide_in_from_bottom = R.anim.slide_in_from_bottom;
    public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;

    private Anims() {
    }
}
