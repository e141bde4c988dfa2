package app.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.camera.wallpaper.LookupHelper;
import common.crash.internal.CrashInfo;
import common.crash.internal.ExceptionHandler;

/**
 * Records activity lifecycle events in a ring buffer and adds them to the crash report.
 * Can also finish the most recently created activity.
 */
public class ActivityTracker extends ExceptionHandler implements Application.ActivityLifecycleCallbacks {

    public static final String key = LookupHelper.lookup("");
    public static final Object lock = new Object();
    public static int maxEntries = 50;

    public static String[] logEntries = new String[50];
    public static int entryIndex = 0;

    public static WeakReference<Activity> currentActivity;
    public Application application;

    public ActivityTracker(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public static void appendLog(String tag, String message) {
        String entry = tag + LookupHelper.lookup("") + message;
        synchronized (lock) {
            if (entryIndex >= maxEntries) {
                entryIndex = 0; // Circular reset
            }
            logEntries[entryIndex] = entry;
            entryIndex++;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appendLog(activity.getClass().getSimpleName(), LookupHelper.lookup(""));
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        appendLog(activity.getClass().getSimpleName(), LookupHelper.lookup(""));
        if (currentActivity != null && activity == currentActivity.get()) {
            currentActivity.clear();
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        appendLog(activity.getClass().getSimpleName(), LookupHelper.lookup(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appendLog(activity.getClass().getSimpleName(), LookupHelper.lookup(""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        appendLog(activity.getClass().getSimpleName(), LookupHelper.lookup(""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        appendLog(activity.getClass().getSimpleName(), LookupHelper.lookup(""));
    }

    @Override
    public void finishCurrentActivity() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                activity.finish();
                currentActivity = null;
            }
        }
    }

    @Override
    public void uncaughtException(CrashInfo crashInfo, Thread t, Throwable ex) {
        dumpLogs(crashInfo);
    }

    public final void dumpLogs(CrashInfo crashInfo) {
        synchronized (lock) {
            StringBuilder displayLog = new StringBuilder();
            try {
                int index = 0;
                // Oldest entries first: from entryIndex to the end, then from the start
                for (int i = entryIndex; i < maxEntries; i++) {
                    if (logEntries[i] != null) {
                        displayLog.append(index).append(LookupHelper.lookup("")).append(logEntries[i]).append(LookupHelper.lookup(""));
                        index++;
                    }
                }
                for (int i = 0; i < entryIndex; i++) {
                    if (logEntries[i] != null) {
                        displayLog.append(index).append(LookupHelper.lookup("")).append(logEntries[i]).append(LookupHelper.lookup(""));
                        index++;
                    }
                }
            } catch (Throwable t) {
                // Ignore
            }
            crashInfo.getReportStore().putEntry(key, displayLog.toString());
        }
    }
}
