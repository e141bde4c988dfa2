package app.web.bridge;

import org.json.JSONObject;

/**
 * This class represents the result of a plugin execution, which is sent back to JS.
 */
public class PluginResult {

    public boolean keepCallback;

    public final int status;

    public String message;


    /**
     * Each message is JSON-quoted and joined with commas, e.g. ("a","b") gives "a","b"; with none,
     * message is empty.
     */
    public PluginResult(Status status, String... message) {
        this.keepCallback = false;
        this.status = status.ordinal();
        // message.length is read before the null check, so a null array fails here rather than in
        // that check.
        int size = message.length;
        StringBuilder stringBuilder = new StringBuilder();
        if(message != null && message.length >= 1) {
            for(int i = 0 ; i < size; i ++ ) {
                stringBuilder.append(JSONObject.quote(message[i]));
                if(i < size - 1){
                    stringBuilder.append(",");
                }
            }
            this.message = stringBuilder.toString();
        } else {
            this.message = "";
        }
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns if the callback should be kept after executing the callback on the JS side or not.
     *
     * @return FALSE if the callback must be removed or TRUE to keep it.
     */
    public boolean getKeepCallback() {
        return this.keepCallback;
    }

    /**
     * Returns the status as int.
     *
     * @return the status code for this result
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Enumeration of possible status message for PluginResults.
     */
    public enum Status {
        /**
         * Order matters: ordinal values are sent to the page as status codes, so reordering
         * changes them.
         */
        NO_RESULT,
        OK,
        CLASS_NOT_FOUND_EXCEPTION,
        ILLEGAL_ACCESS_EXCEPTION,
        INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION,
        IO_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR,
    }


}
