package vip.sdk.account;

/**
 * Animation resource ids that the callers read through this holder, taken from R.
 */
public final class AnimRes {

    /**
     * Both fade ids are read from R when this class loads.
     */
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;

    private AnimRes() {
    }
}
