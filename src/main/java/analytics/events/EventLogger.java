/*
 * Reports whether the device has a network connection by passing the context to ScreenUtils.
 */
package analytics.events;

import android.content.Context;

import app.media.store.cache.ScreenUtils;

/**
 * Network check of the event uploader.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static boolean hasNetwork(Context context) {
        return ScreenUtils.isNetworkConnected(context);
    }
}
