// Stand-in for the maker's account SDK (user.UserStore; not served by any registry): reads the stored current user.
package user;

import android.content.Context;

import model.UserInfo;

public final class UserStore {
    private UserStore() {
    }

    public static UserInfo getCurrentUser(Context context) {
        return UserInfo.current(context);
    }
}
