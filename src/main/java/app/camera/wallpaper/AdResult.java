/*
 * Re-exports the camera filter effect drawable ids from R as static fields, so callers read them
 * as AdResult constants; the class holds no other state and cannot be instantiated.
 */
package app.camera.wallpaper;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class AdResult {

    /**
     * Each field takes its value when the class is initialized, and its name matches its drawable
     * resource one to one, so renaming or removing a drawable means changing the matching field
     * here too.
     */
    public static final int nc_camera_effect_amaro = R.drawable.nc_camera_effect_amaro;
    public static final int nc_camera_effect_brannan = R.drawable.nc_camera_effect_brannan;
    public static final int nc_camera_effect_early_bird = R.drawable.nc_camera_effect_early_bird;
    public static final int nc_camera_effect_hefe = R.drawable.nc_camera_effect_hefe;
    public static final int nc_camera_effect_hudson = R.drawable.nc_camera_effect_hudson;
    public static final int nc_camera_effect_in1977 = R.drawable.nc_camera_effect_in1977;
    public static final int nc_camera_effect_inkwell = R.drawable.nc_camera_effect_inkwell;
    public static final int nc_camera_effect_lomo = R.drawable.nc_camera_effect_lomo;
    public static final int nc_camera_effect_lord_kelvin = R.drawable.nc_camera_effect_lord_kelvin;
    public static final int nc_camera_effect_nashville = R.drawable.nc_camera_effect_nashville;
    public static final int nc_camera_effect_normal = R.drawable.nc_camera_effect_normal;
    public static final int nc_camera_effect_rise = R.drawable.nc_camera_effect_rise;
    public static final int nc_camera_effect_sierra = R.drawable.nc_camera_effect_sierra;
    public static final int nc_camera_effect_sutro = R.drawable.nc_camera_effect_sutro;
    public static final int nc_camera_effect_toaster = R.drawable.nc_camera_effect_toaster;
    public static final int nc_camera_effect_valencia = R.drawable.nc_camera_effect_valencia;
    public static final int nc_camera_effect_walden = R.drawable.nc_camera_effect_walden;
    public static final int nc_camera_effect_xproii = R.drawable.nc_camera_effect_xproii;

    /**
     * Private so the holder is never instantiated; only its static fields are used.
     */
    private AdResult() {
    }
}
