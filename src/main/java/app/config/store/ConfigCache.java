package app.config.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cached remote switches of the app: checkAllowed(key) says whether the switch named key is on;
 * a switch that was never stored is off.
 */
public final class ConfigCache {
    private static final String PREFS_NAME = "config_cache";
    private static volatile ConfigCache instance;

    private final SharedPreferences prefs;

    private ConfigCache(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field. The first caller's context is used, and only its
     * application context is kept.
     */
    public static ConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache(context);
                }
            }
        }
        return instance;
    }

    public boolean checkAllowed(String key) {
        // A null or empty key counts as off without touching the stored prefs.
        if (key == null || key.isEmpty()) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    public void setAllowed(String key, boolean allowed) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs.edit().putBoolean(key, allowed).apply();
    }
}
