/*
 * Contract to upload a JSON event batch for a session, behind an enabled check.
 */
package analytics.events;

import org.json.JSONArray;

public interface EventUploader {
    boolean isEnabled();
    
    void upload(String sessionId, JSONArray events);
}
