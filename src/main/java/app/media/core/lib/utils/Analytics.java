package app.media.core.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks that a context can still take an image request.
 */
public final class Analytics {
    private Analytics() {
    }

    /** False for a null context and for an activity (or a context wrapping one) that is finishing or destroyed. */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return true;
    }
}
