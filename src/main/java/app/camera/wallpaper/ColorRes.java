package app.camera.wallpaper;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class ColorRes {

    /**
     * Each constant holds the id of the R entry with the same name.
     */
    public static final int nc_camera_color_99FFFFFF = R.color.nc_camera_color_99FFFFFF;
    public static final int nc_camera_color_white = R.color.nc_camera_color_white;

    private ColorRes() {
    }
}
