/*
 * Returns the first locale of the system's list on Android 7 and later, and the JVM default locale
 * on older versions.
 */
package app.net.util;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/** The locale the system shows its texts in. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
