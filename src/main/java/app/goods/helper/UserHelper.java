package app.goods.helper;

import app.goods.model.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import vip.sdk.account.UserAccount;
import vip.sdk.account.VipManager;

/**
 * The logged-in user's profile, read from the account store.
 */
public final class UserHelper {
    public static final UserHelper INSTANCE = new UserHelper();

    private UserInfo userInfo;

    private UserHelper() {
    }

    /** Reloads the profile from the account store, then runs done. */
    public void refreshUserInfo(Function0<Unit> done) {
        UserAccount account = VipManager.loadAccount();
        // With no account, the profile is cleared and getUserInfo() returns null.
        userInfo = account == null ? null : new UserInfo(account.getNickname());
        // done runs on the calling thread, after userInfo is updated; a null done is skipped.
        if (done != null) {
            done.invoke();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
