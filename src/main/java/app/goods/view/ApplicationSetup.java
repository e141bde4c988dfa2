package app.goods.view;

import android.app.Activity;

import privacy.PrivacyManager;

/**
 * The privacy-agreement gate of the splash: once the user agrees, the agreement is kept and the
 * application's start that waits for it (App.onPrivacyAgreementAgreed) runs.
 */
public final class ApplicationSetup {
    private ApplicationSetup() {
    }

    public static void setupApplication(Activity activity) {
        // Once this is stored, SplashViewModel.prepare reports 1, so the notice is skipped on
        // later starts.
        PrivacyManager.Companion.getInstance().setPrivacyAgreementAgreed(activity, true);
    }
}
