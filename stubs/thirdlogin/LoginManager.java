// Stand-in for the maker's account SDK (thirdlogin.LoginManager; not served by any registry): the third-party (WeChat) login of the account screens; it runs social.login.core.session.LoginHelper, which signs in at once with an account of its own.
package thirdlogin;

import android.app.Activity;

import login.ActivityChecker;
import login.PageHolder;
import social.login.core.session.LoginHelper;

public final class LoginManager {
    private LoginHelper helper;

    public LoginManager(Activity activity) {
        this.helper = new LoginHelper(activity);
    }

    public void login(ActivityChecker callback) {
        if (helper != null && callback != null) {
            helper.setLoginListener(PageHolder.FlowHolder.listenerOf(callback));
        }
    }

    public void release() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
