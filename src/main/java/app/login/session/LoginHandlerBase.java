/*
 * Base for flows that keep their host and request code and route both login and loginWithExtras to
 * the subclass's doLogin, with the Bundle of loginWithExtras ignored. Result and token handling do
 * nothing unless a subclass overrides them.
 */
package app.login.session;

import android.content.Intent;
import android.os.Bundle;

import app.login.AuthHandler;

public abstract class LoginHandlerBase implements LoginFlow {
    public HostContext host;
    public int requestCode;

    public LoginHandlerBase(HostContext host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
        if (AuthHandler.getConfig() != null) {
            new Bundle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void login(LoginListener listener) {
        doLogin(listener);
    }

    /**
     * Each subclass supplies the actual login step; login calls it with the listener unchanged.
     */
    public abstract void doLogin(LoginListener listener);

    @Override
    public void loginWithToken(String token, LoginListener listener) {
    }

    @Override
    public void loginWithExtras(Bundle params, LoginListener listener) {
        login(listener);
    }
}
