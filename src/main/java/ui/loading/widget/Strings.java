package ui.loading.widget;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class Strings {

    /**
     * Callers read the loading text's id through this field, not through R.
     */
    public static final int loading = R.string.loading;

    private Strings() {
    }
}
