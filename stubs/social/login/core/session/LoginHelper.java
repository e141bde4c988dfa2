// Stand-in for the maker's WeChat login SDK (social.login.core.session.LoginHelper; not served by any registry): no WeChat server is reached, so a login signs in at once with an account of its own (app.login.result.AccountRecord.signIn) and reports it to its listener as the SDK reports a sign-in.
package social.login.core.session;

import android.app.Activity;

import app.login.result.AccountRecord;
import app.login.session.LoginListener;

public final class LoginHelper {
    private Activity activity;
    private LoginListener listener;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    /** Takes the listener and starts the login, which signs in at once. */
    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
        if (listener == null || activity == null) {
            return;
        }
        listener.onPreLogin(0);
        listener.onPrePrepare(0);
        listener.onHostReady(AccountRecord.signIn(activity));
        listener.onPrepareFinish();
    }

    public void close() {
        listener = null;
        activity = null;
    }
}
