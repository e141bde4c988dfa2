/*
 * Reads the optional "id" string from an event JSON object, giving null when the object is null or
 * has no such key.
 */
package analytics.events;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class EventIdExtractor {

    static {
        String tag = EventIdExtractor.class.getSimpleName() + '#';
    }

    @AnyThread
    @Nullable
    public static String extractId(@Nullable final JSONObject eventObject) {
        return eventObject != null ? eventObject.optString("id", null) : null;
    }
}
