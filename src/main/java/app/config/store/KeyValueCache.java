package app.config.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached values of the app's settings, by key; getValue gives null for a key that was never stored,
 * and callers then fall back on the manifest's meta-data.
 */
public final class KeyValueCache {
    private static final String PREFS_NAME = "key_value_cache";
    private static volatile KeyValueCache instance;

    private final SharedPreferences prefs;

    private KeyValueCache(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field. The first caller's context is used, and only its
     * application context is kept.
     */
    public static KeyValueCache getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyValueCache.class) {
                if (instance == null) {
                    instance = new KeyValueCache(context);
                }
            }
        }
        return instance;
    }

    public String getValue(String key) {
        // A null or empty key gives null without touching the stored prefs.
        if (key == null || key.isEmpty()) {
            return null;
        }
        return prefs.getString(key, null);
    }

    public void putValue(String key, String value) {
        // Storing null removes the key. apply() makes the value readable at once and writes it
        // later.
        prefs.edit().putString(key, value).apply();
    }
}
