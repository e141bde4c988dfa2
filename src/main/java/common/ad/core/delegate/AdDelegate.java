package common.ad.core.delegate;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.internal.AppUtils;

/**
 * Remembers, per key, whether a promotion mark (the red dot on the create page's corner button)
 * should still be shown. Keys never marked answer the caller's default.
 */
public final class AdDelegate {
    private static final AdDelegate INSTANCE = new AdDelegate();
    private static final String PREFS = "ad_delegate_marks";

    public static AdDelegate getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the mark of this key should show; an empty key answers the default. */
    public boolean shouldShow(String key, boolean defaultValue) {
        if (key == null || key.isEmpty()) {
            return defaultValue;
        }
        return prefs().getBoolean(key, defaultValue);
    }

    /** Stores whether the mark of this key should show from now on. */
    public void markShown(String key, boolean show) {
        if (key == null || key.isEmpty()) {
            return;
        }
        prefs().edit().putBoolean(key, show).apply();
    }
}
