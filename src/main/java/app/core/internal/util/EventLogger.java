package app.core.internal.util;

import android.content.Context;

import privacy.PrivacyManager;

/**
 * Whether the app may log events about this device: only once the user has agreed to the privacy
 * policy.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static boolean isLogEnabled(Context context) {
        // Nothing is cached here; every call asks the privacy manager again.
        return PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(context);
    }
}
