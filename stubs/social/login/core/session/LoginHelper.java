// Stand-in for the maker's WeChat login SDK (social.login.core.session.LoginHelper; not served by any registry): no WeChat sign-in can happen here, so a login reports failure to its listener as the SDK does when the request can't be made.
package social.login.core.session;

import android.app.Activity;

import app.login.session.LoginListener;

public final class LoginHelper {
    /** The SDK's code for a login request that could not be sent. */
    public static final int ERROR_UNAVAILABLE = -1;

    private Activity activity;
    private LoginListener listener;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    /** Takes the listener and starts the login, which fails at once. */
    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
        if (listener == null || activity == null) {
            return;
        }
        listener.onPreLogin(0);
        listener.onLoginFailed(ERROR_UNAVAILABLE, "WeChat login is not available");
    }

    public void close() {
        listener = null;
        activity = null;
    }
}
