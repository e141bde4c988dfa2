package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Told about every event logged: the v3 form (name and JSON params) and the older six-value form.
 */
public interface EventListener {
    void onEventV3(@NonNull String eventName, @Nullable JSONObject params);

    /**
     * The older form carries category, label, value, extra value and extra JSON as a string.
     */
    void onEvent(@NonNull String logTypeName, @NonNull String category, String label, long value, long extValue, String extJson);
}
