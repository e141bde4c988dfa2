package json;

import com.google.gson.Gson;

/**
 * Reads one JSON text into an object of the given class (Gson).
 */
public final class JsonParser {

    /**
     * One Gson is shared by all calls; Gson can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
