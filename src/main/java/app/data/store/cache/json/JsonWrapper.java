package app.data.store.cache.json;

import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;

public final class JsonWrapper implements TextSerializable {

    public final JSONObject json;

    public JsonWrapper(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, LookupHelper.lookup(""));
        this.json = json;
    }

    @Override
    public String toString() {
        String string = json.toString();
        Intrinsics.checkNotNullExpressionValue(string, LookupHelper.lookup(""));
        return string;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonWrapper)) {
            return false;
        }
        JsonWrapper wrapper = (JsonWrapper) other;
        if (!Intrinsics.areEqual(json, wrapper.json)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }
}
