package app.core.internal.cache;

import android.os.Bundle;

/**
 * Listener of the events that pass through the analytics core ({@link BitmapUtils}).
 */
public interface Analytics {
    void onEvent(String tag, int code, Bundle bundle);
}
