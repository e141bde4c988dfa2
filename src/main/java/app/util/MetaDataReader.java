/*
 * Looks up one key in the manifest meta-data of the app's own package and returns its value as
 * text, or null when anything is missing or fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a value of the application's meta-data in the manifest.
 */
public final class MetaDataReader {
    private MetaDataReader() {
    }

    public static String readMetaData(Context context, String key) {
        // Without a context or key, it returns null before asking the PackageManager.
        if (context == null || key == null || key.isEmpty()) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            // Non-string values come back through String.valueOf, e.g. an integer 42 gives "42".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
