package app.loadmore.footer;

/**
 * Animation resource ids that the callers read through this holder, taken from R.
 */
public final class AppState {

    /**
     * Same value as R.anim.activity_out, fixed when this class is first loaded.
     */
    public static final int activity_out = R.anim.activity_out;

    private AppState() {
    }
}
