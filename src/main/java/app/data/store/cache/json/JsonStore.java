package app.data.store.cache.json;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

import runtime.jvm.internal.Preconditions2;

public final class JsonStore implements JsonSink {

    public final runtime.LazyValue<JSONObject> holder = runtime.LazyFactory.create(runtime.LazyMode.SYNCHRONIZED, JsonStore$1.INSTANCE);

    public final JSONObject getJson() {
        return (JSONObject) holder.getValue();
    }

    public JsonWrapper toWrapper() {
        return new JsonWrapper(getJson());
    }

    @Override
    public void put(String key, Object value) throws JSONException {
        Preconditions2.checkNotNullParameter(key, LookupHelper.lookup(""));
        getJson().put(key, value);
    }
}
