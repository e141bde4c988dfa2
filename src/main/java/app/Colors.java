package app;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class Colors {

    public static final int status_bar = R.color.status_bar;

    /**
     * Only holds constants; not instantiable.
     */
    private Colors() {
    }
}
