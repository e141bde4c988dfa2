package app.common.dialog;

import android.app.Activity;
import android.util.Log;

/**
 * Logs lifecycle events of the app's screens. The base activity reports each destroyed activity
 * here once its own onDestroy has completed.
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void onActivityDestroyed(Activity activity) {
        // A null activity is ignored rather than logged.
        if (activity == null) {
            return;
        }
        // Activities destroyed for a configuration change are logged too, marked so they can be
        // told apart from real exits.
        Log.d(TAG, "destroyed " + activity.getClass().getName()
                + (activity.isChangingConfigurations() ? " (configuration change)" : ""));
    }
}
