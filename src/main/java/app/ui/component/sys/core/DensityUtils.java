/*
 * Converts dp to whole pixels with the system display density, rounding half up: 10dp at density
 * 2.75 is 27.5, giving 28.
 */
package app.ui.component.sys.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {
    public static final int dpToPx(float dp) {
        Resources system = Resources.getSystem();
        DisplayMetrics metrics = system.getDisplayMetrics();
        float density = metrics.density;
        float scaled = (density * dp);
        return (int)(0.5f + scaled);
    }
}
