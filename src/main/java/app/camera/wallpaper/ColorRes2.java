package app.camera.wallpaper;

/**
 * Colour resource ids that the callers read through this holder, taken from R.
 */
public final class ColorRes2 {

    public static final int nc_camera_color_353535 = R.color.nc_camera_color_353535;
    public static final int nc_camera_color_5d5d5d = R.color.nc_camera_color_5d5d5d;
    /**
     * This reads the same R entry as ColorRes.nc_camera_color_99FFFFFF, so both holders give one
     * id.
     */
    public static final int nc_camera_color_99FFFFFF = R.color.nc_camera_color_99FFFFFF;
    public static final int nc_camera_color_F57CDC = R.color.nc_camera_color_F57CDC;
    public static final int nc_camera_color_white = R.color.nc_camera_color_white;

    /**
     * No instances; the class only holds constants.
     */
    private ColorRes2() {
    }
}
