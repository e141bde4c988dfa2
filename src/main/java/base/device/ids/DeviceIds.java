package base.device.ids;

import android.content.Context;

import app.core.internal.AppUtils;

/** The ids that requests carry: this installation's client id and the app's channel. */
public final class DeviceIds {
    private DeviceIds() {
    }

    /**
     * The context is not used, because the id comes from AppUtils alone.
     */
    public static String getClientId(Context context) {
        return AppUtils.getClientId();
    }

    public static String getChannelId(Context context) {
        return AppUtils.getChannelId();
    }
}
