// Stand-in for the maker's login SDK (app.login.result.AccountRecord; not served by any registry): the signed-in account, kept in the app's preferences. No login server is reached, so none is ever saved by a real sign-in.
package app.login.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AccountRecord {
    private static final String PREFS = "login_account_record";

    public String accountName;
    public String token;

    public AccountRecord() {
    }

    public AccountRecord(String accountName, String token) {
        this.accountName = accountName;
        this.token = token;
    }

    /** Stores this record; as the current account when current is true. */
    public void save(Context context, boolean current) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("account_name", accountName).putString("token", token);
        if (current) {
            editor.putBoolean("current", true);
        }
        editor.apply();
    }

    /** The current account, or null when none was saved. */
    public static AccountRecord load(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = prefs.getString("account_name", null);
        if (!prefs.getBoolean("current", false) || TextUtils.isEmpty(name)) {
            return null;
        }
        return new AccountRecord(name, prefs.getString("token", null));
    }
}
