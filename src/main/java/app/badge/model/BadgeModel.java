package app.badge.model;

import android.content.res.Resources;

/**
 * Size helper: dp to pixels with the screen's density.
 */
public final class BadgeModel {
    private BadgeModel() {
    }

    /**
     * Uses the system display metrics. For example, 4dp at density 2.5 is 10px.
     */
    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
