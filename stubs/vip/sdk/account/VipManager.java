// Stand-in for the maker's account/VIP SDK (vip.sdk.account.VipManager; not served by any registry): no account is logged in, nobody is VIP, requests go out unsigned.
package vip.sdk.account;

import android.content.Context;

public final class VipManager {
    public static final VipManager instance = new VipManager();
    public static final VipManager INSTANCE = instance;

    private VipManager() {
    }

    /** No account is logged in. */
    public static boolean isAccountValid() {
        return false;
    }

    /** Nobody is VIP. */
    public static boolean isVipActive() {
        return false;
    }

    /** The image url as it is: no account token to add. */
    public String buildRequestBody(Context context, String url) {
        return url;
    }

    /** The request's cookie as it is: no account session to sign it with. */
    public String transformParams(Context context, String param) {
        return param;
    }
}
