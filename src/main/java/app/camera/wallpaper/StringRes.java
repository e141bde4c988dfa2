package app.camera.wallpaper;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StringRes {

    /**
     * Each id is read from the R.string entry with the same name.
     */
    public static final int nc_camera_cancel = R.string.nc_camera_cancel;
    public static final int nc_camera_set_color = R.string.nc_camera_set_color;
    public static final int nc_camera_sure = R.string.nc_camera_sure;

    private StringRes() {
    }
}
