package session;

import android.content.Context;

import vip.sdk.account.LoginCallback;
import vip.sdk.account.VipManager;

/**
 * The signed-in account's session: whether one is signed in, and a refresh of its status through
 * the account SDK.
 */
public final class SessionManager {

    public static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public boolean isLoggedIn() {
        return VipManager.isAccountValid();
    }

    /** Sends the account SDK its session request (the one the settings' logout sends); without an answer it is an error. */
    public void refresh(Context context, Callback callback) {
        // The callback sees onStart, then onSuccess or onError, then onFinish, in that order.
        VipManager.INSTANCE.fetchStatus(context, new LoginCallback() {
            // Set by onSuccess so that onFinish can tell a request that ended without an answer;
            // then onError comes before onFinish.
            private boolean answered;

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String result) {
                answered = true;
                callback.onSuccess(result);
            }

            @Override
            public void onFinish() {
                if (!answered) {
                    callback.onError(null, "no account status");
                }
                callback.onFinish();
            }
        });
    }
}
