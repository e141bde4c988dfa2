/*
 * Converts between px, dp and sp using the display density, rounding int results to nearest by
 * adding 0.5 before truncating.
 */
package app.media.store.cache;

import android.content.Context;
import android.util.TypedValue;

/**
 * px dp 转换
 */
public class DensityConverter {
    public static float density;
    public static int pxToDp(Context context, final float value) {
        // The cached density is refreshed on every call here; e.g. 90 px at density 3.0 gives 90/3
        // + 0.5 = 30.5, which becomes 30.
        density = context.getResources().getDisplayMetrics().density;
        return (int) (value / density + 0.5f);
    }

    public static int dpToPx(Context context, final float value) {
        // The density is looked up only while the cached value is still 0, so later calls reuse
        // it.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (value * density + 0.5f);
    }

    public static float spToPx(Context context, final float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                value, context.getResources().getDisplayMetrics());
    }

}
