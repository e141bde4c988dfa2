package app.data.store.cache.json;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the empty object that backs a JsonStore.
public final class JsonStore$1 extends Lambda<JSONObject> implements Function0<JSONObject> {
    public static final JsonStore$1 INSTANCE = new JsonStore$1();

    public JsonStore$1() {
        super(0);
    }

    @Override
    public final JSONObject invoke() {
        return new JSONObject();
    }
}
