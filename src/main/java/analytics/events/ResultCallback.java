/*
 * Receives a success flag and a JSON result when an operation finishes.
 */
package analytics.events;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(boolean successed, JSONObject result);
}
