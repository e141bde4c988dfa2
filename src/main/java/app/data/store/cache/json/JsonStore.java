package app.data.store.cache.json;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;

public final class JsonStore implements JsonSink {

    public final kotlin.Lazy<JSONObject> holder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, JsonStore$1.INSTANCE);

    public final JSONObject getJson() {
        return (JSONObject) holder.getValue();
    }

    public JsonWrapper toWrapper() {
        return new JsonWrapper(getJson());
    }

    @Override
    public void put(String key, Object value) throws JSONException {
        Intrinsics.checkNotNullParameter(key, LookupHelper.lookup(""));
        getJson().put(key, value);
    }
}
