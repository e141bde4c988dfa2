// Stand-in for the maker's login SDK (app.login.result.AccountRecord; not served by any registry): the signed-in account, kept in the app's preferences. No login server is reached: a sign-in makes an account of its own here (a new id and token); logout and withdraw clear it. Every account store of the SDKs answers from this one record.
package app.login.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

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

    /** A sign-in: a new account (its name is its id) with a new token becomes the current one. */
    public static AccountRecord signIn(Context context) {
        AccountRecord account = new AccountRecord(UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString());
        account.save(context, true);
        return account;
    }

    /** Logout or withdraw: no account is current any more. */
    public static void signOut(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
