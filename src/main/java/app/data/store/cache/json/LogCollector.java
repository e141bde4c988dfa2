package app.data.store.cache.json;

import okhttp3.logging.HttpLoggingInterceptor;

import app.camera.wallpaper.LookupHelper;

import runtime.text.StringChecks;
import runtime.jvm.internal.Preconditions2;

public final class LogCollector implements HttpLoggingInterceptor.Logger {

    public final StringBuilder buffer = new StringBuilder();

    @Override
    public void log(String message) {
        Preconditions2.checkNotNullParameter(message, LookupHelper.lookup(""));
        String str = message;
        if (StringChecks.startsWith(str, LookupHelper.lookup(""), false, 2, null)) {
            buffer.setLength(0);
        }
        if ((StringChecks.startsWith(str, LookupHelper.lookup(""), false, 2, null) &&
                StringChecks.endsWith(str, LookupHelper.lookup(""), false, 2, null)) ||
                (StringChecks.startsWith(str, LookupHelper.lookup(""), false, 2, null) &&
                        StringChecks.endsWith(str, LookupHelper.lookup(""), false, 2, null))) {
            str = JsonFormatter.format(str);
            Preconditions2.checkNotNullValue(str, LookupHelper.lookup(""));
        }
        buffer.append(Preconditions2.concat(str, "\n"));
        // the result of this check is not used
        StringChecks.startsWith(message, LookupHelper.lookup(""), false, 2, null);
    }

}
