package app.common.core.lifecycle;

import app.sampling.probe.SyncFacade;
import app.core.internal.AppUtils;

public class AppConfig {

    /**
     * Get an integer value from the sync service
     */
    public static int getRetryCount() {
        int value = SyncFacade.getInt("lanbxG7", 3);
        // Verify that the sync value is within an acceptable range
        if (value < 0 || value > 10) {
            return 0;
        }
        return value;
    }

    public static long getNetworkTimeoutMillis() {
        long value = SyncFacade.getLong("AGs1Cy7", 5 * 1000);
        // Verify that the sync value is within an acceptable range
        if (value < 3 * 1000 || value > 15 * 1000) {
            // Use our local default value instead
            return 5 * 1000;
        }
        return value;
    }

    public static boolean isAutoRefreshEnabled() {
        // Only the value 1 enables this. Any other integer, such as 2, disables it.
        boolean value = 1 == SyncFacade.getInt("VGDBs7p", 1);
        // No range check to apply
        return value;
    }

    public static long getLoadTimeoutMillis() {
        long value = SyncFacade.getLong("gGFW28p", 5 * 1000);
        // Verify that the sync value is within an acceptable range
        if (value < 3 * 1000 || value > 15 * 1000) {
            // Use our local default value instead
            return 5 * 1000;
        }
        return value;
    }

    public static boolean isEnabledFlag() {
        // Any non-zero value enables this. This differs from the 1 == checks elsewhere.
        boolean value = 0 != SyncFacade.getInt("VznRCj", 0);
        return value;
    }

    public static String getStringValue(String defaultValue) {
        String value = SyncFacade.getString("7GuHGt4", defaultValue);
        return value;
    }

    public static boolean isLegacyMode() {
        boolean value = 1 == SyncFacade.getInt("XEg5tv", 0);
        return value;
    }

    public static boolean hasBitmapMarker() {
        // The default depends on whether the paint string contains "016".
        boolean value = 0 != SyncFacade.getInt("jHa0T7J", AppUtils.bitmapPaint().contains("016") ? 1 : 0);
        return value;
    }

    public static String getLocalizedLabel(int numberValue) {
        String defaultValue = AppUtils.getContext().getString(numberValue);
        String value = SyncFacade.getString("TGd10VC", defaultValue);
        // An empty or null remote string falls back to the local resource string.
        return value != null && !value.isEmpty() ? value : defaultValue;
    }

    public static String getLocalizedString(int numberValue) {
        String defaultValue = AppUtils.getContext().getString(numberValue);
        String value = SyncFacade.getString("uGffLfM", defaultValue);
        return value != null && !value.isEmpty() ? value : defaultValue;
    }

}
