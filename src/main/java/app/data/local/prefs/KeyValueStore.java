/*
 * Keeps one shared wrapper around a single private preferences file, created on first use from the
 * application context. Readers fall back to false, 0 or "" (or a caller's default) when a key is
 * missing, and writers save with apply().
 */
package app.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.internal.AppUtils;

/**
 * The app's key-value store (SharedPreferences of the application context).
 */
public final class KeyValueStore {
    private static final String PREFS = "key_value_store";

    /**
     * volatile is what makes the double-checked creation in getInstance sound: without it, another
     * thread could see the reference before the constructor's write to prefs is visible.
     */
    private static volatile KeyValueStore instance;

    private final SharedPreferences prefs;

    private KeyValueStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        // Copying the field into a local means the common path, where the store already exists,
        // reads the volatile field once.
        KeyValueStore result = instance;
        if (result == null) {
            synchronized (KeyValueStore.class) {
                // Read again under the lock, because another thread may have created the store
                // while this one waited; without this second check two stores could be built.
                result = instance;
                if (result == null) {
                    // The store takes its context from AppUtils on the first call, so that context
                    // must already be set by then, or the constructor's getApplicationContext call
                    // fails.
                    result = new KeyValueStore(AppUtils.getContext());
                    instance = result;
                }
            }
        }
        return result;
    }

    /** Same as {@link #getInstance()}. */
    public static KeyValueStore instance() {
        return getInstance();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getLong right after this returns the new value.
        prefs.edit().putLong(key, value).apply();
    }

    /** The stored text, "" when none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
