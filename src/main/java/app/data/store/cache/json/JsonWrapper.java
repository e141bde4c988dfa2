package app.data.store.cache.json;

import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

import runtime.jvm.internal.Preconditions2;

public final class JsonWrapper implements TextSerializable {

    public final JSONObject json;

    public JsonWrapper(JSONObject json) {
        Preconditions2.checkNotNullParameter(json, LookupHelper.lookup(""));
        this.json = json;
    }

    @Override
    public String toString() {
        String string = json.toString();
        Preconditions2.checkNotNullValue(string, LookupHelper.lookup(""));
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
        if (!Preconditions2.areEqual(json, wrapper.json)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }
}
