package analytics.events;

import org.json.JSONObject;

/**
 * One logged event waiting in {@link EventQueue}: its name, parameters and the time it was logged.
 */
public class EventItem {
    public final String name;
    public final JSONObject params;
    public final long time;

    public EventItem(String name, JSONObject params) {
        this.name = name;
        this.params = params;
        // Stamped in wall-clock milliseconds when the item is created, not when it is sent.
        this.time = System.currentTimeMillis();
    }
}
