package app.cache.internal.track;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.internal.event.EventBuilder;
import app.core.internal.AppUtils;
import app.camera.wallpaper.LookupHelper;

public final class BackgroundExecutor {
    public static final String logTag = LookupHelper.lookup("");

    public static void reportEvent(@NonNull String StartTime, @NonNull String uri, @NonNull Long category, @NonNull String action, @Nullable String extra, @Nullable String source) {
        reportEventFull(StartTime, uri, category, action, extra, source, null);
    }

    public static void reportEventNoExtra(@NonNull String StartTime, @NonNull String uri, @NonNull Long category, @NonNull String action, @Nullable String source) {
        reportEvent(StartTime, uri, category, action, null, source);
    }

    // Reporting stays on unless the setting says otherwise.
    public static boolean isEnabled() {
        String def = Boolean.TRUE.toString();
        return Boolean.parseBoolean(AppUtils.getString(LookupHelper.lookup(""), LookupHelper.lookup(""), def));
    }

    @SuppressLint("RestrictedApi")
    public static void reportEventFull(@NonNull String StartTime, @NonNull String uri, @NonNull Long category, @NonNull String action, @Nullable String extra, @Nullable String source, @Nullable Integer size) {
        if (isEnabled()) {
            EventBuilder paramBundle = new EventBuilder();
            paramBundle.setTag(logTag);
            paramBundle.setEventName(action);
            paramBundle.setElapsedTime((int) (SystemClock.elapsedRealtime() - category));
            paramBundle.setCategory(StartTime);
            paramBundle.setValue(extra);
            paramBundle.setAction(uri);
            paramBundle.setExtra(source);
            paramBundle.setCount(size);
            paramBundle.build().send();
        }
    }
}
