// Stand-in for the maker's login SDK (social.login.core.auth.store.AccountManager; not served by any registry): reads the stored current account.
package social.login.core.auth.store;

import android.content.Context;

import app.login.result.AccountRecord;

public final class AccountManager {
    private AccountManager() {
    }

    public static AccountRecord load(Context context) {
        return AccountRecord.load(context);
    }
}
