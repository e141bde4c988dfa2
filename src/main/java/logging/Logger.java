package logging;

import android.util.Log;

/**
 * Tagged log lines for the QQ connect screens, written to the Android log.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into "null", so Log never gets a null message.
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
