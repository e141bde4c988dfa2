package app.ai.model;

import java.io.Serializable;

import org.json.JSONObject;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30b7u30b9u30b9u30f3u30f3u30b7.u30d4u30ecu30f3u30f3_2;

/**
 * Holds only a numeric id read from JSON.
 */
public class IdItem implements Serializable {

    public int itemId;

    public final int getItemId() {
        return this.itemId;
    }

    public IdItem(JSONObject json) {
        u30d4u30ecu30f3u30f3_2.レンンピシ(json, "json");
        // A missing or non-numeric "id" gives 0.
        this.itemId = json.optInt("id");
        json.optString("name");
    }

    public String toString() {
        return "";
    }

    public IdItem() {
    }
}
