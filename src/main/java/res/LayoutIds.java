package res;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutIds {

    /**
     * Callers read the id here instead of from R.
     */
    public static final int WHITE_PROGRESS_BAR = R.layout.layout_loading_white_progressbar;

    private LayoutIds() {
    }
}
