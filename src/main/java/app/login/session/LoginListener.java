/*
 * Callbacks through which a login flow reports progress, a ready account, or a failure code and
 * reason.
 */
package app.login.session;

import app.login.result.AccountRecord;

public interface LoginListener {
    void onPreLogin(int phase);
    void onPrePrepare(int code);
    void onHostReady(AccountRecord account);
    void onLoginFailed(int code, String reason);
    void onPrepareFinish();
}
