package resources;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class PageHolder {

    /**
     * Callers read the id here instead of from R.
     */
    public static final int backIcon = R.drawable.ic_web_back;

    private PageHolder() {
    }
}
