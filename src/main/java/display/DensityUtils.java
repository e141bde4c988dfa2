/*
 * Converts dp to whole pixels by the system display density, rounded: 10 dp at density 2.75 gives
 * 28.
 */
package display;

import android.content.res.Resources;

/**
 * dp to pixel conversion.
 */
public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {
    }

    public int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
