package app.image.core.cache;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import app.core.internal.AppUtils;

/** State of the running app that requests report. */
public final class AppState {
    private AppState() {
    }

    /** The locale the app's resources are shown in. */
    public static Locale getLocale() {
        Context context = AppUtils.getContext();
        if (context != null) {
            // From API 24 the configuration holds a locale list, and its first entry is the
            // primary locale.
            if (Build.VERSION.SDK_INT >= 24) {
                return context.getResources().getConfiguration().getLocales().get(0);
            }
            return context.getResources().getConfiguration().locale;
        }
        // Without an app context this falls back to the JVM default locale.
        return Locale.getDefault();
    }
}
