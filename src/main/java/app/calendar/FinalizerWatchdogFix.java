/*
 * Keeps the runtime's finalizer watchdog from timing out by using reflection on internal
 * java.lang.Daemons classes. Any reflection failure is printed and leaves the watchdog as it was.
 */
package app.calendar;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalizerWatchdogFix {
    public static void disableFinalizerTimeout() {
        // 仅在 Android 7.0 以下处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        // On devices whose brand is oppo, in any letter case, the watchdog daemon is stopped
        // outright by calling its superclass's stop method on the object in its INSTANCE field.
        if (Build.BRAND.equalsIgnoreCase("oppo")) {
            try {
                Class<?> FinalizerWatchdogDaemonClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method method = FinalizerWatchdogDaemonClass.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field field = FinalizerWatchdogDaemonClass.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                Object finalizerWatchdog = field.get(null);
                method.invoke(finalizerWatchdog);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                Class<?> daemonsClazz = Class.forName("java.lang.Daemons");
                Field maxFinalizeField = daemonsClazz.getDeclaredField("MAX_FINALIZE_NANOS");
                maxFinalizeField.setAccessible(true);
                // On other devices the daemon keeps running, but its finalize limit becomes
                // Long.MAX_VALUE nanoseconds, which no finalizer will reach in practice.
                maxFinalizeField.set(null, Long.MAX_VALUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
