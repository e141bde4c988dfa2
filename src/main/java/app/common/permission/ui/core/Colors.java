package app.common.permission.ui.core;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class Colors {

    /**
     * Each colour id is read from R once, when this class is loaded, so callers get R's ids.
     */
    public static final int colorAccent = R.color.colorAccent;
    public static final int permission_color_camera = R.color.permission_color_camera;
    public static final int permission_color_common = R.color.permission_color_common;
    public static final int permission_color_storage = R.color.permission_color_storage;
    public static final int permission_color_title = R.color.permission_color_title;
    public static final int white = R.color.white;

    private Colors() {
    }
}
