package app.sync.core.session.ids;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import app.core.internal.AppUtils;

/**
 * The ids a report carries about the device: the primary id is the device's Android id, the
 * secondary one its maker and model.
 */
public final class IdProvider {

    private IdProvider() {
    }

    @SuppressLint("HardwareIds")
    public static String getPrimaryId() {
        try {
            // Any exception yields null rather than propagating, so callers must handle a null id.
            return Settings.Secure.getString(AppUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSecondaryId() {
        // For example, maker M and model X1 give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
