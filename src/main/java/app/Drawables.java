package app;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class Drawables {

    public static final int button_disabled_bg = R.drawable.button_disabled_bg;
    public static final int button_enabled_bg = R.drawable.button_enabled_bg;

    /**
     * Only holds constants; not instantiable.
     */
    private Drawables() {
    }
}
