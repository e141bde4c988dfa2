package app.core.lifecycle.activity;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.crash.ActivityTracker;

/**
 * The activity the app shows now (as the activity tracker last saw it created), for ads that need
 * an activity to load or show.
 */
public final class AppContext {
    private AppContext() {
    }

    @Nullable
    public static Activity currentActivity() {
        WeakReference<Activity> ref = ActivityTracker.currentActivity;
        Activity activity = ref == null ? null : ref.get();
        // A cleared reference, or a finishing or destroyed activity, gives null, so callers never
        // receive an activity on its way out.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
