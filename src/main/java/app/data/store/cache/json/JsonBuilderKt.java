package app.data.store.cache.json;

import app.camera.wallpaper.LookupHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JsonBuilderKt {

    public static final TextSerializable build(Function1<? super JsonSink, Unit> block) {
        Intrinsics.checkNotNullParameter(block, LookupHelper.lookup(""));
        JsonStore store = new JsonStore();
        block.invoke(store);
        return store.toWrapper();
    }
}
