/*
 * Reads the stored attribution name from private preferences and matches it against the
 * Attribution constants. When nothing matches, it stores and returns NATURAL. A double-checked
 * lazy singleton, reached through Companion.getInstance, gives every caller the same instance.
 */
package attribution;

import android.content.Context;
import android.content.SharedPreferences;

import app.attribution.internal.Attribution;

/**
 * Install attribution of this app: decided once and kept in preferences. No attribution source
 * (referrer, ad network) is joined to this build, so an install counts as natural.
 */
public final class WallpaperItem {
    public static final Companion Companion = new Companion();

    private static final String PREFS = "app_attribution";
    private static final String KEY = "attribution";

    private static volatile WallpaperItem instance;

    private WallpaperItem() {
    }

    public Attribution attribution(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        // A stored name that matches no Attribution constant falls through like a missing value
        // and is overwritten with NATURAL.
        if (stored != null) {
            for (Attribution attribution : Attribution.values()) {
                if (attribution.name().equals(stored)) {
                    return attribution;
                }
            }
        }
        Attribution attribution = Attribution.NATURAL;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A later call therefore reads NATURAL back and skips this write.
        prefs.edit().putString(KEY, attribution.name()).apply();
        return attribution;
    }

    public static final class Companion {
        private Companion() {
        }

        public WallpaperItem getInstance() {
            WallpaperItem result = instance;
            // The volatile field plus a second check under the class lock ensure only one instance
            // is created, even when threads race on the first call.
            if (result == null) {
                synchronized (WallpaperItem.class) {
                    result = instance;
                    if (result == null) {
                        result = new WallpaperItem();
                        instance = result;
                    }
                }
            }
            return result;
        }
    }
}
