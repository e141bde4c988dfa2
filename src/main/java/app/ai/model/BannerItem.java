package app.ai.model;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30d4u30a4u30fcu30fcu30b7_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30b7u30b9u30b9u30f3u30f3u30b7.u30d4u30ecu30f3u30f3_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30f3u30a4_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30fcu30b9u30d4;

/**
 * Banner display data parsed from JSON. Every string field becomes "" when its key is missing,
 * never null.
 */
public final class BannerItem implements Serializable {
    public int color;
    public String id;
    public String title;
    public String subTitle;
    public String iconLocal;
    public String iconUrl;
    public String deeplink;

    public final String getDeeplink() {
        return deeplink;
    }

    public final int getColor() {
        return color;
    }

    public final String getIconLocal() {
        return iconLocal;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public BannerItem(JSONObject json) {
        u30d4u30ecu30f3u30f3_2.レンンピシ(json, "json");
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.subTitle = json.optString("subTitle");
        this.iconLocal = json.optString("iconLocal");
        this.iconUrl = json.optString("iconUrl");
        this.deeplink = json.optString("deeplink");
        // bgColor is "" when absent. Color.parseColor rejects both that and malformed values.
        String bgColor = json.optString("bgColor");

        // An unparsable bgColor leaves the color unset.
        try {
            u30fcu30b9u30d4.u30a4u30f3u30ecu30ecu30f3 resultCompanion = u30fcu30b9u30d4.シンイ;
            // Accepts forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000" gives opaque
            // red.
            this.setColor(Color.parseColor(bgColor));
            u30fcu30b9u30d4.イン(u30f3u30a4_2.インレレン);
        } catch (Throwable e) {
            u30fcu30b9u30d4.u30a4u30f3u30ecu30ecu30f3 failureCompanion = u30fcu30b9u30d4.シンイ;
            u30fcu30b9u30d4.イン(u30d4u30a4u30fcu30fcu30b7_2.インレレン(e));
        }

    }

    public String toString() {
        return "";
    }

    public BannerItem() {
    }
}
