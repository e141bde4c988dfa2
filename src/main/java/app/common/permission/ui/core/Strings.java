/*
 * Republishes the permission screen's string ids from this package's R: a title and a _sub line
 * for each of camera, record and storage.
 */
package app.common.permission.ui.core;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class Strings {

    public static final int permission_camera_title = R.string.permission_camera_title;
    public static final int permission_camera_title_sub = R.string.permission_camera_title_sub;
    public static final int permission_record_title = R.string.permission_record_title;
    public static final int permission_record_title_sub = R.string.permission_record_title_sub;
    public static final int permission_storage_title = R.string.permission_storage_title;
    public static final int permission_storage_title_sub = R.string.permission_storage_title_sub;

    /**
     * Private, so the holder of constants is not instantiated.
     */
    private Strings() {
    }
}
