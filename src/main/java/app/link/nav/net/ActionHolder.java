package app.link.nav.net;

import okhttp3.Dispatcher;
import okhttp3.Response;

/**
 * okhttp helpers shared by the API clients: one dispatcher for every client, and whether an answer
 * body is gzip-compressed.
 */
public final class ActionHolder {

    /**
     * Volatile so the double-checked lock in getDispatcher hands other threads a fully built
     * dispatcher, not a half-made one.
     */
    private static volatile Dispatcher dispatcher;

    private ActionHolder() {
    }

    public static Dispatcher getDispatcher() {
        if (dispatcher == null) {
            synchronized (ActionHolder.class) {
                if (dispatcher == null) {
                    // Built once, so every client using it shares one request queue and its
                    // limits.
                    dispatcher = new Dispatcher();
                }
            }
        }
        return dispatcher;
    }

    public static boolean isGzipped(Response response) {
        String encoding = response.header("Content-Encoding");
        // Trimmed and compared ignoring case, so " GZIP" counts; a missing header means not
        // compressed.
        return encoding != null && "gzip".equalsIgnoreCase(encoding.trim());
    }
}
