/*
 * Holds an integer id read from the "id" JSON key; optInt yields 0 when the key is missing or
 * cannot be read as a number.
 */
package app.ai.model;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class IdItem implements Serializable {

    public int itemId;

    public final int getItemId() {
        return this.itemId;
    }

    public IdItem(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.itemId = json.optInt("id");
        json.optString("name");
    }

    public String toString() {
        return "";
    }

    public IdItem() {
    }
}
