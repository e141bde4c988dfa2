/*
 * Keeps two process-wide bounded buffers, one of pending event items and one of pending string
 * keys. Each buffer is guarded by locking on its own list.
 */
package analytics.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EventQueue {
    public static final LinkedList<EventItem> pendingEvents = new LinkedList();
    public static final LinkedList<String> pendingKeys = new LinkedList();

    public static void enqueue(EventItem eventItem) {
        synchronized (pendingEvents) {
            // Size is checked before adding, so at 301 items the oldest is dropped and the list
            // returns to 301.
            if (pendingEvents.size() > 300) {
                pendingEvents.poll();
            }
            pendingEvents.add(eventItem);
        }
    }

    public static int drainTo(ArrayList<EventItem> dest) {
        synchronized (pendingEvents) {
            // Returns how many items moved and leaves the buffer empty.
            int size = pendingEvents.size();
            dest.addAll(pendingEvents);
            pendingEvents.clear();
            return size;
        }
    }

    public static void enqueueAll(String[] keys) {
        synchronized (pendingKeys) {
            // Only one key is evicted per call, so a large batch can push the list well past 300.
            if (pendingKeys.size() > 300) {
                pendingKeys.poll();
            }
            pendingKeys.addAll(Arrays.asList(keys));
        }
    }
}
