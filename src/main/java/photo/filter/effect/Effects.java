/*
 * Builds the entries of the photo effect strip, each pairing a localized name, a preview drawable
 * and the Analytics value that selects the filter. loadEffects reads the names through the given
 * Context on each call, so they follow the current locale. It returns a fixed-size list in strip
 * order.
 */
package photo.filter.effect;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import photo.filter.R;

/** The effect strip's entries in the order shown; NORMAL (no effect) comes first. */
public final class Effects {
    private Effects() {
    }

    public static List<Facing> loadEffects(final Context context) {
        // The order here matches Analytics' declaration order, so list index equals ordinal; for
        // example, index 2 is I_AMARO, whose ordinal is 2. There are eighteen entries, one per
        // constant, and a new Analytics value needs a new entry in the same place to keep that
        // match. Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(
                new Facing(context.getString(R.string.nc_camerax_effect_normal), R.drawable.nc_camera_effect_normal, Analytics.NORMAL),
                new Facing(context.getString(R.string.nc_camerax_effect_in1977), R.drawable.nc_camera_effect_in1977, Analytics.I_1977),
                new Facing(context.getString(R.string.nc_camerax_effect_amaro), R.drawable.nc_camera_effect_amaro, Analytics.I_AMARO),
                new Facing(context.getString(R.string.nc_camerax_effect_brannan), R.drawable.nc_camera_effect_brannan, Analytics.I_BRANNAN),
                new Facing(context.getString(R.string.nc_camerax_effect_early_bird), R.drawable.nc_camera_effect_early_bird, Analytics.I_EARLYBIRD),
                new Facing(context.getString(R.string.nc_camerax_effect_hefe), R.drawable.nc_camera_effect_hefe, Analytics.I_HEFE),
                new Facing(context.getString(R.string.nc_camerax_effect_hudson), R.drawable.nc_camera_effect_hudson, Analytics.I_HUDSON),
                new Facing(context.getString(R.string.nc_camerax_effect_inkwell), R.drawable.nc_camera_effect_inkwell, Analytics.I_INKWELL),
                new Facing(context.getString(R.string.nc_camerax_effect_lomo), R.drawable.nc_camera_effect_lomo, Analytics.I_LOMO),
                new Facing(context.getString(R.string.nc_camerax_effect_lord_kelvin), R.drawable.nc_camera_effect_lord_kelvin, Analytics.I_LORDKELVIN),
                new Facing(context.getString(R.string.nc_camerax_effect_nashville), R.drawable.nc_camera_effect_nashville, Analytics.I_NASHVILLE),
                new Facing(context.getString(R.string.nc_camerax_effect_rise), R.drawable.nc_camera_effect_rise, Analytics.I_RISE),
                new Facing(context.getString(R.string.nc_camerax_effect_sierra), R.drawable.nc_camera_effect_sierra, Analytics.I_SIERRA),
                new Facing(context.getString(R.string.nc_camerax_effect_sutro), R.drawable.nc_camera_effect_sutro, Analytics.I_SUTRO),
                new Facing(context.getString(R.string.nc_camerax_effect_toaster), R.drawable.nc_camera_effect_toaster, Analytics.I_TOASTER),
                new Facing(context.getString(R.string.nc_camerax_effect_valencia), R.drawable.nc_camera_effect_valencia, Analytics.I_VALENCIA),
                new Facing(context.getString(R.string.nc_camerax_effect_walden), R.drawable.nc_camera_effect_walden, Analytics.I_WALDEN),
                new Facing(context.getString(R.string.nc_camerax_effect_xproii), R.drawable.nc_camera_effect_xproii, Analytics.I_XPROII));
    }
}
