package app.data.store.cache.json;

import okhttp3.logging.HttpLoggingInterceptor;

import app.camera.wallpaper.LookupHelper;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LogCollector implements HttpLoggingInterceptor.Logger {

    public final StringBuilder buffer = new StringBuilder();

    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, LookupHelper.lookup(""));
        String str = message;
        if (StringsKt.startsWith(str, LookupHelper.lookup(""), false)) {
            buffer.setLength(0);
        }
        if ((StringsKt.startsWith(str, LookupHelper.lookup(""), false) &&
                StringsKt.endsWith(str, LookupHelper.lookup(""), false)) ||
                (StringsKt.startsWith(str, LookupHelper.lookup(""), false) &&
                        StringsKt.endsWith(str, LookupHelper.lookup(""), false))) {
            str = JsonFormatter.format(str);
            Intrinsics.checkNotNullExpressionValue(str, LookupHelper.lookup(""));
        }
        buffer.append(Intrinsics.stringPlus(str, "\n"));
        // the result of this check is not used
        StringsKt.startsWith(message, LookupHelper.lookup(""), false);
    }

}
