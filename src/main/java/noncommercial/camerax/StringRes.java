/*
 * Copies the photo effect name string ids from the module's R into plain static constants, so
 * callers can refer to the names through this class. The values are the same int ids as R.string,
 * not text; they become words only through Context.getString or Resources.getString. There are no
 * methods, and the class holds no state beyond these constants.
 */
package noncommercial.camerax;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StringRes {

    /**
     * Eighteen ids follow, one per effect name, each a direct copy of its R.string field. If a
     * string resource is renamed or removed, its line here must change with it, or the build
     * fails.
     */
    public static final int nc_camerax_effect_amaro = R.string.nc_camerax_effect_amaro;
    public static final int nc_camerax_effect_brannan = R.string.nc_camerax_effect_brannan;
    public static final int nc_camerax_effect_early_bird = R.string.nc_camerax_effect_early_bird;
    public static final int nc_camerax_effect_hefe = R.string.nc_camerax_effect_hefe;
    public static final int nc_camerax_effect_hudson = R.string.nc_camerax_effect_hudson;
    public static final int nc_camerax_effect_in1977 = R.string.nc_camerax_effect_in1977;
    public static final int nc_camerax_effect_inkwell = R.string.nc_camerax_effect_inkwell;
    public static final int nc_camerax_effect_lomo = R.string.nc_camerax_effect_lomo;
    public static final int nc_camerax_effect_lord_kelvin = R.string.nc_camerax_effect_lord_kelvin;
    public static final int nc_camerax_effect_nashville = R.string.nc_camerax_effect_nashville;
    public static final int nc_camerax_effect_normal = R.string.nc_camerax_effect_normal;
    public static final int nc_camerax_effect_rise = R.string.nc_camerax_effect_rise;
    public static final int nc_camerax_effect_sierra = R.string.nc_camerax_effect_sierra;
    public static final int nc_camerax_effect_sutro = R.string.nc_camerax_effect_sutro;
    public static final int nc_camerax_effect_toaster = R.string.nc_camerax_effect_toaster;
    public static final int nc_camerax_effect_valencia = R.string.nc_camerax_effect_valencia;
    public static final int nc_camerax_effect_walden = R.string.nc_camerax_effect_walden;
    public static final int nc_camerax_effect_xproii = R.string.nc_camerax_effect_xproii;

    /**
     * The private constructor keeps the class from being instantiated, since it only carries
     * constants.
     */
    private StringRes() {
    }
}
