package report;

import android.util.Log;

/**
 * Log lines of the web pages; the message comes first, then the tag.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Message first, unlike Log; a null message is logged as the text "null".
     */
    public static void d(String message, String tag) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String message, String tag) {
        Log.i(tag, String.valueOf(message));
    }
}
