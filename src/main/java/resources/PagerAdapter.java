package resources;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class PagerAdapter {

    /**
     * Callers read the id here instead of from R.
     */
    public static final int titleColor = R.color.web_title_color;

    private PagerAdapter() {
    }
}
