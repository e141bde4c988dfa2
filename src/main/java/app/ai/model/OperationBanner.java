/*
 * Holds one operation banner read from JSON and opens its target. isValid accepts only
 * operationType 0 or 1 with a non-empty deeplink. navigate sends type 1 to the deep-link launcher
 * and type 0 to an H5 page titled with title, and does nothing for other types; it does not call
 * isValid itself.
 */
package app.ai.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.link.nav.router.DeepLinkNavigation;
import app.image.core.link.DeepLinkHelper;

/**
 * 运营位对象，可由 JSON 构造
 */
public class OperationBanner implements Serializable {

    public String title;
    public String deeplink;
    public int operationType;
    public String iconUrl;

    public OperationBanner() {
    }

    /**
     * optString gives "" and optInt gives 0 for a missing key, so JSON without operationType
     * becomes an H5 banner (type 0).
     */
    public OperationBanner(JSONObject json) {
        this();
        this.title = json.optString("title");
        // subTitle 会被读取，但不保存
        json.optString("subTitle");
        this.iconUrl = json.optString("iconUrl");
        this.deeplink = json.optString("deeplink");
        this.operationType = json.optInt("operationType");
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final boolean isValid() {
        // operationType = 0 代表H5页面
        // operationType = 1 代表deeplink
        int type = operationType;
        // Example: type 1 with deeplink "" is rejected, and so is type 2 with any deeplink.
        return type >= 0
                && type <= 1
                && !TextUtils.isEmpty(deeplink);
    }

    public final void navigate(Context context, String fromSource) {
        switch (operationType) {
            case 1: {
                // deeplink
                DeepLinkNavigation.helper.launch(this.deeplink != null ? this.deeplink : "", context, fromSource);
                break;
            }
            case 0: {
                // H5 page
                DeepLinkHelper.instance.openH5Page(context, title, deeplink != null ? deeplink : "");
            }
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
