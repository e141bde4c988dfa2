// Stand-in for the maker's account SDK (login.PageHolder; not served by any registry): the account screens' login client, a LoginFlow under the SDK's other names. It runs the flow of app.login.session.LoginFlow.Factory, which signs in with an account of its own (app.api.request.SignInFlow).
package login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.login.result.AccountRecord;
import app.login.session.LoginFlow;
import app.login.session.LoginListener;
import exception.CodedException;
import model.UserInfo;

public interface PageHolder extends LoginFlow {
    /** Sends the login request (e.g. a phone number for a code). */
    void login(Bundle params, ActivityChecker callback);

    /** Logs in with the code the user got. */
    void verifyCode(String code, ActivityChecker callback);

    final class Factory {
        private Factory() {
        }

        public static PageHolder create(Activity activity, int scene) throws CodedException {
            LoginFlow flow = LoginFlow.Factory.createForContext(activity, scene);
            if (flow == null) {
                throw new CodedException(scene, "unsupported login scene");
            }
            return new FlowHolder(flow);
        }
    }

    /** Passes every call on to the flow, turning the callbacks into LoginListener ones. */
    final class FlowHolder implements PageHolder {
        private final LoginFlow flow;

        FlowHolder(LoginFlow flow) {
            this.flow = flow;
        }

        public static LoginListener listenerOf(final ActivityChecker callback) {
            return new LoginListener() {
                @Override
                public void onPreLogin(int phase) {
                    callback.onPreLogin(phase);
                }

                @Override
                public void onPrePrepare(int code) {
                    callback.onPrePrepare(code);
                }

                @Override
                public void onHostReady(AccountRecord account) {
                    callback.onLoginSuccess(account == null ? null : new UserInfo(account.accountName, account.token));
                }

                @Override
                public void onLoginFailed(int code, String reason) {
                    callback.onLoginFailed(code, reason);
                }

                @Override
                public void onPrepareFinish() {
                    callback.onPrepareFinish();
                }
            };
        }

        @Override
        public void login(Bundle params, ActivityChecker callback) {
            flow.loginWithExtras(params, listenerOf(callback));
        }

        @Override
        public void verifyCode(String code, ActivityChecker callback) {
            flow.loginWithToken(code, listenerOf(callback));
        }

        @Override
        public void login(LoginListener listener) {
            flow.login(listener);
        }

        @Override
        public void loginWithExtras(Bundle params, LoginListener listener) {
            flow.loginWithExtras(params, listener);
        }

        @Override
        public void loginWithToken(String token, LoginListener listener) {
            flow.loginWithToken(token, listener);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            flow.onActivityResult(requestCode, resultCode, data);
        }
    }
}
