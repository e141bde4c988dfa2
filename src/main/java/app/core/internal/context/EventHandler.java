package app.core.internal.context;

import android.os.Bundle;

/**
 * Receives the app's analytics events.
 */
public interface EventHandler {
    /**
     * One call per event: a tag, a numeric code and the event's values in a bundle.
     */
    void onEvent(String tag, int code, Bundle bundle);
}
