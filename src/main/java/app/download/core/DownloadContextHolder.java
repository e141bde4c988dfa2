package app.download.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last known status of each download, by its key, in the app's preferences.
 */
public final class DownloadContextHolder {
    private static final String PREFS = "download_status";

    private DownloadContextHolder() {
    }

    /**
     * Records the status of the download named key; with initFirst only when none is recorded for
     * it yet.
     */
    public static void updateStatus(Context context, String key, int value, boolean initFirst) {
        // A separate preference file from KeyValueStore's, keyed by the download's key.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With initFirst, a status already stored is kept, even when it differs from value.
        if (initFirst && prefs.contains(key)) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }
}
