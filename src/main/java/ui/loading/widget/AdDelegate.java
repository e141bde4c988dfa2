package ui.loading.widget;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class AdDelegate {

    public static final int colorPrimary = R.color.colorPrimary;

    private AdDelegate() {
    }
}
