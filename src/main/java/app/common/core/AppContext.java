/*
 * Holds process-wide statics: a Context stored once by init, and a ConfigListener whose
 * onConfigChanged takes an int code and a Bundle; neither is synchronized.
 */
package app.common.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class AppContext {
    public static ConfigListener listener;
    public static Context appContext;

    public static void setListener(ConfigListener listener) {
        AppContext.listener = listener;
    }

    /**
     * Only the first non-null ctx is kept, and its application context is preferred, with ctx
     * itself used when that is null.
     */
    public static void init(Context ctx) {
        if (appContext != null) {
            return;
        }
        if (ctx == null) {
            return;
        }
        if (ctx.getApplicationContext() == null) {
            appContext = ctx;
        } else {
            appContext = ctx.getApplicationContext();
        }
    }

    @Nullable
    public static ConfigListener getListener() {
        return listener;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public interface ConfigListener {
        void onConfigChanged(int what, Bundle bundle);
    }
}
