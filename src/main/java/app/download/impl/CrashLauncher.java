/*
 * Sets up crash reporting when the application starts. It builds an AppBase that describes the
 * app, registers two handlers on it, and then passes it to CrashReporter.start. One handler
 * reports two known exceptions from the ads SDK that are thrown off the main thread and marks them
 * as handled. The other handler is a CrashLogger. Both handlers are registered before start
 * receives the AppBase.
 */
package app.download.impl;

import android.app.Application;
import android.os.Looper;

import com.qq.e.R;

import app.calendar.CrashLogger;
import app.core.internal.AppUtils;
import app.sampling.probe.SyncFacade;
import common.crash.internal.AppBase;
import common.crash.internal.CrashInfo;
import common.crash.internal.CrashReporter;
import common.crash.internal.ExceptionHandler;

public class CrashLauncher {

    public static void init(Application application) {

        // The name comes from the app_name string resource. The version string, the number 7 and
        // the flag are fixed values and are passed as they stand.
        AppBase appBase = new AppBase(application,
                application.getString(R.string.app_name),
                "1.0.2.105.1012", 7, true) {

            @Override
            public String getChannelId() {
                return AppUtils.getChannel();
            }

            @Override
            public String getDescription() {
                return AppUtils.getAppSuffix();
            }

            // This delegates to the static getter, so the URL is read from SyncFacade on each call
            // rather than fixed at init.
            @Override
            public String getCrashUrl() {
                return CrashLauncher.getCrashUrl();
            }

        };

        appBase.register(new ExceptionHandler() {

            @Override
            public Result onThreadException(Thread thread, Throwable e) {

                // Known Google Mobile Ads crashes on background threads are reported and swallowed
                if(Looper.myLooper() != Looper.getMainLooper()) {

                    String message = e.getMessage();

                    // A null message skips matching, and only these two exact substrings qualify.
                    if(message != null &&
                            (message.contains("Results have already been set") ||
                            message.contains("Attempt to invoke interface method 'void com.google.android.gms.ads.internal.webview.i.d()' on a null object reference"))) {

                        // This reads the given thread's current stack, not the throwable's trace.
                        // An empty stack falls through to UNHANDLED.
                        StackTraceElement[] stackTrace = thread.getStackTrace();

                        if(stackTrace.length > 0 && stackTrace[0].toString().contains("com.google.android.gms")) {

                            reportError(e);
                            return Result.HANDLED;
                        }
                    }
                }
                // Any other exception, including every one on the main thread, is returned as
                // UNHANDLED.
                return Result.UNHANDLED;
            }

            @Override
            public void uncaughtException(CrashInfo crashInfo, Thread thread, Throwable e) {

            }

            public final void reportError(Throwable throwable) {

                CrashReporter.report(throwable);
            }
        });

        appBase.register(new CrashLogger());

        CrashReporter.start(application, appBase);
    }



        /**
         * Reads crash_url from the base_host.prop store, with the fixed crash endpoint as the
         * default value.
         */
        public static String getCrashUrl() {
        return SyncFacade.getStringKeyed("base_host.prop", "crash_url",
                "https://crash.appservice.example/xspv.php");
    }

}
