package app.data.store.cache.json;

import app.camera.wallpaper.LookupHelper;

import runtime.Unit;
import runtime.jvm.functions.UnaryFunction;
import runtime.jvm.internal.Preconditions2;

public final class JsonBuilderKt {

    public static final TextSerializable build(UnaryFunction<? super JsonSink, Unit> block) {
        Preconditions2.checkNotNullParameter(block, LookupHelper.lookup(""));
        JsonStore store = new JsonStore();
        block.invoke(store);
        return store.toWrapper();
    }
}
