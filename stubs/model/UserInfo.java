// Stand-in for the maker's account SDK (model.UserInfo; not served by any registry): the signed-in user as the account screens see it, the same stored record as app.login.result.AccountRecord.
package model;

import app.login.result.AccountRecord;

public class UserInfo extends AccountRecord {
    public UserInfo() {
    }

    public UserInfo(String accountName, String token) {
        super(accountName, token);
    }

    static UserInfo of(AccountRecord record) {
        return record == null ? null : new UserInfo(record.accountName, record.token);
    }

    /** The stored current user, or null. */
    public static UserInfo current(android.content.Context context) {
        return of(AccountRecord.load(context));
    }
}
