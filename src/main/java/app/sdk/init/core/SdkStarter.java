package app.sdk.init.core;

import android.app.Activity;

import app.attribution.internal.PrivacyNotifier;
import privacy.PrivacyManager;

/**
 * Starts, from the splash, the SDKs that wait for the privacy agreement: once it is given, the
 * observers of {@link PrivacyNotifier} (the application's waiting start) are told.
 */
public final class SdkStarter {
    private SdkStarter() {
    }

    public static void startSdk(Activity activity) {
        // A null activity does nothing, since the agreement check needs a context.
        if (activity == null) {
            return;
        }
        // Without agreement nothing is notified, and observers keep waiting for a later call that
        // finds it agreed.
        if (PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(activity)) {
            PrivacyNotifier.instance.notifyPrivacyAgreed();
        }
    }
}
