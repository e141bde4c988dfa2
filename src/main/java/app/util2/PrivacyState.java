package app.util2;

import android.content.Context;

import privacy.PrivacyManager;

/**
 * Java access to {@link PrivacyManager} for {@link AppContext} (Kotlin reads the Java field
 * {@code PrivacyManager.Companion} as the nested class of the same name).
 */
final class PrivacyState {
    private PrivacyState() {
    }

    static boolean isAgreed(Context context) {
        // Asked anew on every call; nothing is stored here.
        return PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(context);
    }
}
