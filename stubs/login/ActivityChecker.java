// Stand-in for the maker's account SDK (login.ActivityChecker; not served by any registry): the account screens' login callbacks, app.login.session.LoginListener under the SDK's other names.
package login;

import model.UserInfo;

public interface ActivityChecker {
    void onPreLogin(int phase);

    void onPrePrepare(int code);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String reason);

    void onPrepareFinish();
}
