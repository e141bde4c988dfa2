// Stand-in for the maker's login SDK (the flow classes of app.api.request; not served by any registry): no login server is reached, so every login attempt reports failure to its listener.
package app.api.request;

import app.login.session.HostContext;
import app.login.session.LoginHandlerBase;
import app.login.session.LoginListener;

public class UnavailableFlow extends LoginHandlerBase {
    /** The SDK's code for a login request that could not be sent. */
    public static final int ERROR_UNAVAILABLE = -1;

    public UnavailableFlow(HostContext host, int requestCode) {
        super(host, requestCode);
    }

    @Override
    public void doLogin(LoginListener listener) {
        fail(listener);
    }

    @Override
    public void loginWithToken(String token, LoginListener listener) {
        fail(listener);
    }

    private void fail(LoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.onPreLogin(requestCode);
        listener.onLoginFailed(ERROR_UNAVAILABLE, "login is not available");
        listener.onPrepareFinish();
    }
}
