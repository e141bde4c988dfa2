package common;

/**
 * Animation resource ids that the callers read through this holder, taken from R.
 */
public final class ActivityChecker {

    /**
     * Constants from R; read them here at run time rather than storing them.
     */
    public static final int enterAnim = R.anim.slide_in_from_bottom;
    public static final int exitAnim = R.anim.no_animation;

    private ActivityChecker() {
    }
}
