/*
 * Holds one banner entry built from a JSON object: text fields, icon sources and a deeplink are
 * copied as strings, and the bgColor string is turned into an Android color int. The no-argument
 * constructor leaves every field at its Java default for code that fills the public fields
 * directly.
 */
package app.ai.model;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Result;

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

    /**
     * Missing string keys come back from optString as empty strings rather than null, so every
     * string field is non-null after this constructor.
     */
    public BannerItem(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.subTitle = json.optString("subTitle");
        this.iconLocal = json.optString("iconLocal");
        this.iconUrl = json.optString("iconUrl");
        this.deeplink = json.optString("deeplink");
        String bgColor = json.optString("bgColor");

        // An unparsable bgColor leaves the color unset.
        try {
            Result.Companion resultCompanion = Result.Companion;
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, so "#FF0000" becomes
            // 0xFFFF0000; on failure color keeps its int default of 0.
            this.setColor(Color.parseColor(bgColor));
        } catch (Throwable e) {
            Result.Companion failureCompanion = Result.Companion;
            ResultKt.createFailure(e);
        }

    }

    public String toString() {
        return "";
    }

    public BannerItem() {
    }
}
