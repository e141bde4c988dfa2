package app.common.permission.ui.core;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class Layouts {

    /**
     * Read from R once, when this class is loaded.
     */
    public static final int activity_empty = R.layout.activity_empty;

    private Layouts() {
    }
}
