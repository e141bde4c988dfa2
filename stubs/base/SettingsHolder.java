// Stand-in for the maker's account SDK (base.SettingsHolder; not served by any registry): the app's account hooks as the third-login screen names them; they go to vip.sdk.account.AccountManager2.
package base;

import android.app.Activity;
import android.widget.TextView;

import vip.sdk.account.AccountManager2;

public final class SettingsHolder {
    private static final SettingsHolder instance = new SettingsHolder();

    private SettingsHolder() {
    }

    public static SettingsHolder get() {
        return instance;
    }

    public void bindAgreement(Activity activity, TextView textView) {
        AccountManager2.getInstance().setupAgreement(activity, textView);
    }

    public void setMode(int mode) {
        AccountManager2.getInstance().setStatus(mode);
    }
}
