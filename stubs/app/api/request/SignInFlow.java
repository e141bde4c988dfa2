// Stand-in for the maker's login SDK (the flow classes of app.api.request; not served by any registry): no login server is reached, so a login (or a login with a code) signs in at once with an account of its own (app.login.result.AccountRecord.signIn) and reports it to its listener.
package app.api.request;

import app.login.result.AccountRecord;
import app.login.session.HostContext;
import app.login.session.LoginHandlerBase;
import app.login.session.LoginListener;

public class SignInFlow extends LoginHandlerBase {
    public SignInFlow(HostContext host, int requestCode) {
        super(host, requestCode);
    }

    @Override
    public void doLogin(LoginListener listener) {
        signIn(listener);
    }

    @Override
    public void loginWithToken(String token, LoginListener listener) {
        signIn(listener);
    }

    private void signIn(LoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.onPreLogin(requestCode);
        listener.onHostReady(AccountRecord.signIn(host.getContext()));
        listener.onPrepareFinish();
    }
}
