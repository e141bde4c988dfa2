package app.common.permission.ui.core;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class Drawables {

    /**
     * Each icon has a _selected variant. The ids are read from R when the class loads.
     */
    public static final int ic_permission_camera = R.drawable.ic_permission_camera;
    public static final int ic_permission_camera_selected = R.drawable.ic_permission_camera_selected;
    public static final int ic_permission_storage = R.drawable.ic_permission_storage;
    public static final int ic_permission_storage_selected = R.drawable.ic_permission_storage_selected;

    private Drawables() {
    }
}
