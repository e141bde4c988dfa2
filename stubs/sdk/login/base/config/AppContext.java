// Stand-in for the maker's login SDK (sdk.login.base.config; not served by any registry): keeps the WeChat app id.
package sdk.login.base.config;

import android.content.Context;

public final class AppContext {
    private static String appId;

    private AppContext() {
    }

    public static void setAppId(Context context, String id) {
        appId = id;
    }
}
