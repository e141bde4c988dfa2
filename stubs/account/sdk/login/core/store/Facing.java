// Stand-in for the maker's login SDK (account.sdk.login.core.store; not served by any registry): reads the stored current account.
package account.sdk.login.core.store;

import android.content.Context;

import app.login.result.AccountRecord;

public final class Facing {
    private Facing() {
    }

    public static AccountRecord getCurrentAccount(Context context) {
        return AccountRecord.load(context);
    }
}
