// Stand-in for the maker's crash-reporting SDK (not served by any registry). It installs the
// uncaught-exception handler that runs the registered handlers and keeps each report in the app's
// files/crash directory; nothing is uploaded.
package common.crash.internal;

import android.util.Log;

import java.io.File;

public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static volatile AppBase appBase;

    private CrashReporter() {
    }

    public static AppBase getAppBase() {
        return appBase;
    }

    public static synchronized void start(android.app.Application application, AppBase base) {
        if (appBase != null) {
            return;
        }
        appBase = base;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            for (ExceptionHandler handler : base.getHandlers()) {
                try {
                    if (handler.onThreadException(thread, throwable) == ExceptionHandler.Result.HANDLED) {
                        return;
                    }
                } catch (Throwable ignored) {
                }
            }
            File dir = new File(application.getFilesDir(), "crash/" + System.currentTimeMillis());
            CrashInfo info = new CrashInfo(dir);
            info.getReportStore().putEntry("version", base.getVersionName());
            info.getReportStore().putEntry("channel", base.getChannelId());
            for (ExceptionHandler handler : base.getHandlers()) {
                try {
                    handler.uncaughtException(info, thread, throwable);
                } catch (Throwable ignored) {
                }
            }
            info.write(throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    // A caught exception worth reporting: logged only.
    public static void report(Throwable throwable) {
        Log.w(TAG, "reported", throwable);
    }
}
