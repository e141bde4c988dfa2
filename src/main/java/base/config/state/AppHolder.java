package base.config.state;

import vip.sdk.account.VipManager;

/**
 * App-wide state read by the VIP page.
 */
public final class AppHolder {

    private AppHolder() {
    }

    /** The VIP function now in force: 1 when the user is VIP, 0 when not. */
    public static int getCurrentVipFunction() {
        // Only 0 and 1 are ever returned.
        return VipManager.INSTANCE.isVip() ? 1 : 0;
    }
}
