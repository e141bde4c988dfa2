package base;

/**
 * Animation resource ids that the callers read through this holder, taken from R.
 */
public final class AnimRes {

    /**
     * Callers use these names, so resources can be renamed here alone.
     */
    public static final int ENTER = R.anim.activity_in;
    public static final int EXIT = R.anim.activity_out;

    private AnimRes() {
    }
}
