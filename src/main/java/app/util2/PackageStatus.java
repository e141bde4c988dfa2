/*
 * Answers whether another package is installed or enabled and what version code it has, by asking
 * the PackageManager once per package name and caching each answer in static maps for the life of
 * the process. isInstalled goes through isEnabled to fill the installed cache, so both share one
 * lookup, while version codes are cached separately. Cached answers are never refreshed, so a
 * later install, uninstall or enable change goes unseen.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断应用是否卸载、禁用类；
 */
@Deprecated
public class PackageStatus {
    /***
     * key: packageName
     * value: true/false
     */
    public static Map<String,Boolean> installedCache = new HashMap<>(100);
    public static Map<String,Boolean> enabledCache = new HashMap<>(100);
    public static Map<String, Integer> versionCache = new HashMap<>(100);

    public static boolean isInstalled(Context context, String packageName) {
        // Called only to populate installedCache when this package has not been looked up yet; its
        // return value is ignored.
        isEnabled(context, packageName);
        Boolean installed = installedCache.get(packageName);
        return installed == null ? false : installed;
    }

    public static int getVersionCode(Context context, String packageName) {
        if (!versionCache.containsKey(packageName)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                versionCache.put(packageName, info.versionCode);
                return info.versionCode;
            } catch (Exception ignored) {
            }
        } else {
            Integer versionCode = versionCache.get(packageName);
            return versionCode != null ? versionCode : 0;
        }

        // A failed version lookup is not cached, so the next call queries the PackageManager
        // again.
        return 0;
    }

    /**
     * 已安装 && 被启用
     */
    public static boolean isEnabled(Context context, String packageName){
        if (!installedCache.containsKey(packageName)) {
            try {
                ApplicationInfo info = context.getApplicationContext().getPackageManager().getApplicationInfo(packageName, 0);
                installedCache.put(packageName, true);
                enabledCache.put(packageName, info.enabled);
                return info.enabled;
            } catch (Throwable e) {
                // A failed lookup, such as a missing package, is cached as neither installed nor
                // enabled.
                installedCache.put(packageName, false);
                enabledCache.put(packageName, false);
                return false;
            }
        } else {
            Boolean installed = installedCache.get(packageName);
            Boolean enabled = enabledCache.get(packageName);
            return installed == null || enabled == null ? false : installed && enabled;
        }
    }

}
