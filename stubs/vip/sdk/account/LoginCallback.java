// Stand-in for the maker's account/VIP SDK (vip.sdk.account.LoginCallback; not served by any registry): the callback of the SDK's account requests.
package vip.sdk.account;

public interface LoginCallback {
    void onStart();

    void onSuccess(String result);

    void onFinish();
}
