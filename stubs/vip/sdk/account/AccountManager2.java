// Stand-in for the maker's account SDK (vip.sdk.account.AccountManager2; not served by any registry): keeps the app's callback; no account server is reached, so it is never refreshed.
package vip.sdk.account;

import android.content.Context;
import android.widget.TextView;

public final class AccountManager2 {
    private static Callback callback;

    private AccountManager2() {
    }

    /** The app's hooks that the account screens call. */
    public interface Callback {
        void onRefresh(int code);

        void bindAgreement(Context context, TextView tv);
    }

    private static final AccountManager2 instance = new AccountManager2();
    private int status;

    public static void register(Context context, Callback cb) {
        callback = cb;
    }

    public static AccountManager2 getInstance() {
        return instance;
    }

    /** The account screens' agreement text is bound by the app's callback. */
    public void setupAgreement(Context context, TextView tv) {
        if (callback != null) {
            callback.bindAgreement(context, tv);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The login session's state (1: signed in by phone code), kept in memory only. */
    public static final class SessionStore {
        private int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    private static final SessionStore sessionStore = new SessionStore();

    public static SessionStore getSessionStore() {
        return sessionStore;
    }
}
