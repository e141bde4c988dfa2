package app.http.core.manager;

import android.content.Context;

/**
 * Holds the listener told about every server error code the response parsers meet.
 */
public final class CChild {

    public interface ErrorListener {
        void onError(Context context, int code, String message);
    }

    /**
     * Volatile so a listener set on one thread is seen by parsers on other threads; null means
     * none is set.
     */
    private static volatile ErrorListener errorListener;

    private CChild() {
    }

    public static ErrorListener getErrorListener() {
        return errorListener;
    }

    public static void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }
}
