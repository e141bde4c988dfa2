/*
 * One boolean in private shared preferences is the only state; isEnabled reads it and setEnabled
 * writes it, and both depend on the app context being available.
 */
package app.tinker.patch;

import android.content.Context;

import app.core.internal.AppUtils;

/**
 * Whether hot patches are to be checked for while the app runs; off unless switched on.
 */
public final class PatchSwitch {
    private static final String PREFS_NAME = "hot_patch";
    private static final String KEY_ENABLED = "enabled";

    private PatchSwitch() {
    }

    public static boolean isEnabled() {
        Context context = AppUtils.getContext();
        // Without a context the switch reads as off.
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        Context context = AppUtils.getContext();
        if (context != null) {
            // apply() saves to disk in the background, while a later read already sees the new
            // value.
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
        }
    }
}
