/*
 * Builds a new map of package name, version name and version code from the current app context on
 * each call to create.
 */
package helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import app.image.core.ContextHolder;

/**
 * The app facts the Flutter side asks for: package name, version name and version code.
 */
public final class PagerAdapter {

    private PagerAdapter() {
    }

    public static Map<String, Object> create() {
        Map<String, Object> info = new HashMap<>();
        Context context = ContextHolder.getContext();
        // With no context the map comes back empty. If the package lookup fails, the map still
        // holds packageName but neither version key.
        if (context == null) {
            return info;
        }
        info.put("packageName", context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("versionName", packageInfo.versionName);
            // The int versionCode field is boxed to an Integer in the map.
            info.put("versionCode", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return info;
    }
}
