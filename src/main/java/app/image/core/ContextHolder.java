/*
 * Keeps one process-wide Android Context in a static field, written by setContext and read by
 * getContext.
 */
package app.image.core;

import android.content.Context;

public class ContextHolder {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }
}
