// Stand-in for the maker's account/VIP SDK (vip.sdk.account.VipManager; not served by any registry): the signed-in account is the one record of app.login.result.AccountRecord; nobody is VIP, requests go out unsigned.
package vip.sdk.account;

import android.content.Context;

import app.core.internal.AppUtils;
import app.login.result.AccountRecord;

public final class VipManager {
    public static final VipManager instance = new VipManager();
    public static final VipManager INSTANCE = instance;

    private VipManager() {
    }

    /** Whether an account is signed in. */
    public static boolean isAccountValid() {
        return getAccountId() != null;
    }

    /** The signed-in account's id, or null. */
    public static String getAccountId() {
        AccountRecord account = AccountRecord.load(AppUtils.getContext());
        return account == null ? null : account.accountName;
    }

    /** Nobody is VIP. */
    public static boolean isVipActive() {
        return false;
    }

    /** The image url as it is: no account token to add. */
    public String buildRequestBody(Context context, String url) {
        return url;
    }

    private volatile boolean vip;

    /** Not VIP unless a caller set it (no purchase ever succeeds here). */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setForceVip(boolean forceVip) {
        this.vip = forceVip;
    }

    /** The signed-in account's profile (it has no picture), or null. */
    public static UserAccount loadAccount() {
        String id = getAccountId();
        return id == null ? null : new UserAccount(id, null, id);
    }

    /** Registers the app with the account SDK at start: the stand-in has nothing to register. */
    public void registerCallback(Context context) {
    }

    /** Fetches the account status: there is no account server here, so the request starts and finishes without success. */
    public void fetchStatus(Context context, LoginCallback callback) {
        if (callback != null) {
            callback.onStart();
            callback.onFinish();
        }
    }

    /** Deletes the signed-in account: there is no account server here, so the request starts and finishes without success and nothing is deleted. */
    public void withdrawAccount(Context context, LoginCallback callback) {
        if (callback != null) {
            callback.onStart();
            callback.onFinish();
        }
    }

    /** The request's cookie as it is: no account session to sign it with. */
    public String transformParams(Context context, String param) {
        return param;
    }
}
