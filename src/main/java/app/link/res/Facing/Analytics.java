package app.link.res.Facing;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class Analytics {

    public static final int no_network = R.string.no_network;

    private Analytics() {
    }
}
