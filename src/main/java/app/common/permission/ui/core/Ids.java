package app.common.permission.ui.core;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class Ids {

    /**
     * Read from R once, when this class is loaded.
     */
    public static final int fragment_container = R.id.fragment_container;

    private Ids() {
    }
}
