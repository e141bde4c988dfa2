package json;

import org.json.JSONArray;

/**
 * Shared JSON values.
 */
public final class JsonValues {

    /** An empty JSON array. */
    public static final JSONArray EMPTY = new JSONArray();

    /**
     * No instances; the class only holds shared values.
     */
    private JsonValues() {
    }
}
