// Stand-in for the maker's login SDK (sdk.login.base.wx; not served by any registry): makes the WeChat login API object.
package sdk.login.base.wx;

import android.content.Context;

import sdk.login.base.wx.api.WxApi;

public final class Facing {
    private Facing() {
    }

    public static WxApi create(Context context) {
        return new WxApi();
    }
}
