package app.data.store.cache.json;

import org.json.JSONObject;

import runtime.jvm.functions.NullaryFunction;
import runtime.jvm.internal.FunctionBase;

// Supplies the empty object that backs a JsonStore.
public final class JsonStore$1 extends FunctionBase<JSONObject> implements NullaryFunction<JSONObject> {
    public static final JsonStore$1 INSTANCE = new JsonStore$1();

    public JsonStore$1() {
        super(0);
    }

    @Override
    public final JSONObject invoke() {
        return new JSONObject();
    }
}
