package app.ai.model;

import java.io.Serializable;

import org.json.JSONObject;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30b7u30b9u30b9u30f3u30f3u30b7.u30d4u30ecu30f3u30f3_2;

/**
 * Holds one keyword. The no-arg constructor leaves it null.
 */
public final class UserKeyword implements Serializable {
    public String keyword;

    public final void setKeyword(String s) {
        this.keyword = s;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public UserKeyword(JSONObject json) {
        u30d4u30ecu30f3u30f3_2.レンンピシ(json, "json");
        // A missing "userKeyword" key gives an empty string, not null.
        this.keyword = json.optString("userKeyword");
    }

    public UserKeyword() {
    }
}
