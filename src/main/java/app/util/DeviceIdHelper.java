package app.util;

import app.core.internal.AppUtils;

/**
 * The ids of this device as the app's requests carry them.
 */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    // The client id of this installation.
    public static String client() {
        // Asks AppUtils on every call; nothing is cached here.
        return AppUtils.getClientId();
    }
}
