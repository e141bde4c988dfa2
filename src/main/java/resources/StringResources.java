package resources;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StringResources {

    /**
     * Callers read the id here instead of from R.
     */
    public static final int loadingText = R.string.loading;

    private StringResources() {
    }
}
