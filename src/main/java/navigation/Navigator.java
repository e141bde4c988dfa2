package navigation;

import android.app.Activity;

import syleVel.FormActivity;

/**
 * Opens the native pages the Flutter side asks for: the settings page.
 */
public final class Navigator {

    /**
     * Volatile, so a call to init() on one thread is seen by isReady() on another.
     */
    private static volatile boolean ready;

    private Navigator() {
    }

    /** Marks the native pages as reachable once the services are up. */
    public static void init() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void open(Activity activity) {
        // The page opens whether or not init() has run; ready is only reported.
        FormActivity.Companion.startActivity(activity, null);
    }
}
