package app.lanrotra.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings of the live wallpaper (e.g. the slideshow's last position), kept in the app's
 * key-value preferences.
 */
public final class StatusItem {
    private static final String PREFS = "key_value_store";

    public static final StatusItem HELPER = new StatusItem();

    private StatusItem() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context avoids holding an activity, and every call reads the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored value, or 0 when none was stored. */
    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // value.
        prefs(context).edit().putInt(key, value).apply();
    }
}
