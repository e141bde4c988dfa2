/*
 * Stores the agreement flag in the private "app_privacy" preferences file. PrivacyNotifier fires
 * only when the stored value changes from not agreed to agreed. Companion.getInstance lazily
 * builds one shared instance, using double-checked locking on a volatile field.
 */
package privacy;

import android.content.Context;
import android.content.SharedPreferences;

import app.attribution.internal.PrivacyNotifier;

/**
 * Keeps whether the user agreed to the privacy policy. When the agreement is given, the
 * application's waiting start (ApplicationDelegates) is told through PrivacyNotifier.
 */
public final class PrivacyManager {
    public static final Companion Companion = new Companion();

    private static final String PREFS = "app_privacy";
    private static final String KEY = "privacy_agreement_agreed";

    private static volatile PrivacyManager instance;

    private PrivacyManager() {
    }

    /**
     * Falls back to the given context itself when getApplicationContext returns null.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAgreementAgreed(Context context) {
        return prefs(context).getBoolean(KEY, false);
    }

    public void setPrivacyAgreementAgreed(Context context, boolean agreed) {
        // The old value is read first so that repeated writes and false writes never notify. The
        // commit writes synchronously, so the new value is stored before notifyPrivacyAgreed runs.
        boolean before = isPrivacyAgreementAgreed(context);
        prefs(context).edit().putBoolean(KEY, agreed).commit();
        if (agreed && !before) {
            PrivacyNotifier.instance.notifyPrivacyAgreed();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public PrivacyManager getInstance() {
            PrivacyManager result = instance;
            if (result == null) {
                // The second check, made under the lock, keeps two racing threads from each
                // building an instance.
                synchronized (PrivacyManager.class) {
                    result = instance;
                    if (result == null) {
                        result = new PrivacyManager();
                        instance = result;
                    }
                }
            }
            return result;
        }
    }
}
