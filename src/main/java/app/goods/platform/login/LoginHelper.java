package app.goods.platform.login;

import vip.sdk.account.VipManager;

/**
 * Whether an account is logged in.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * Asks the account SDK on every call; nothing is cached here.
     */
    public static boolean isLoggedIn() {
        return VipManager.isAccountValid();
    }
}
