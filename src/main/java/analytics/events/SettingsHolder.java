package analytics.events;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The event uploader's stored settings: its preferences and whether uploads are downgraded.
 */
public class SettingsHolder {
    public final SharedPreferences prefs;
    public final Downgrade downgrade;

    public SettingsHolder(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.downgrade = new Downgrade(prefs);
    }

    /** The downgrade switch, kept in the same preferences. */
    public static class Downgrade {
        private final SharedPreferences prefs;

        Downgrade(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean isEnabled() {
            // Off until set.
            return prefs.getBoolean("downgrade_enabled", false);
        }

        public void setEnabled(boolean enabled) {
            // apply writes asynchronously, but the new value is readable at once.
            prefs.edit().putBoolean("downgrade_enabled", enabled).apply();
        }
    }
}
