/*
 * Wraps one named SharedPreferences file for reading and writing long, int and string values.
 * Every call looks up the file through getPreferences with the supplied context. Reads return 0 or
 * an empty string for absent keys. Writes use apply, so memory updates at once and disk is written
 * asynchronously.
 */
package app.install.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class SpUtils {
    public static final SpUtils INSTANCE;

    public final long getLong4(@NotNull Context context, @NotNull String key) {
        return INSTANCE.getPreferences(context).getLong(key, 0L);
    }

    public final int getInt3(@NotNull Context context, @NotNull String key) {
        return INSTANCE.getPreferences(context).getInt(key, 0);
    }

    @NotNull
    public final String getString4(@NotNull Context context, @NotNull String key) {
        return INSTANCE.getPreferences(context).getString(key, "");
    }

    public final void putInt2(@NotNull Context context, @NotNull String key, int value) {
        INSTANCE.getPreferences(context).edit().putInt(key, value).apply();
    }

    public final void putString2(@NotNull Context context, @NotNull String key,
                                 @NotNull String value) {
        INSTANCE.getPreferences(context).edit().putString(key, value).apply();
    }

    public final void putLong2(@NotNull Context context, @NotNull String key, long value) {
        INSTANCE.getPreferences(context).edit().putLong(key, value).apply();
    }

    public final SharedPreferences getPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE, which keeps the file readable only by this app.
        SharedPreferences preferences = context.getSharedPreferences("BZXQSpUtils", 0);
        return preferences;
    }

    static {
        SpUtils utils = new SpUtils();
        INSTANCE = utils;
    }
}
