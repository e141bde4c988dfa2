package app.data.store.cache.json;

import org.json.JSONException;

public interface JsonSink {
    void put(String key, Object value) throws JSONException;
}
