/*
 * Wraps a single keyword string, read from the "userKeyword" JSON key or set later through
 * setKeyword.
 */
package app.ai.model;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class UserKeyword implements Serializable {
    public String keyword;

    public final void setKeyword(String s) {
        this.keyword = s;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public UserKeyword(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // A missing key gives an empty string, not null.
        this.keyword = json.optString("userKeyword");
    }

    public UserKeyword() {
    }
}
