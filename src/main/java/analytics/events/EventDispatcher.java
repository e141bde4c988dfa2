/*
 * Fans event callbacks out to every registered listener through one lazily created, process-wide
 * instance. Both callbacks walk the copy-on-write listener set and pass their arguments on
 * unchanged, in the order listeners were added.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements EventListener {
    public static volatile EventDispatcher instance;
    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check stops two threads that both saw null from each creating one.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEventV3(@NonNull String eventName, @Nullable JSONObject params) {
        // The iterator walks a snapshot, so listeners added or removed during dispatch do not
        // affect this pass; an exception from one listener skips the rest.
        Iterator<EventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEventV3(eventName, params);
        }
    }

    @Override
    public void onEvent(@NonNull String logTypeName, @NonNull String category, String label, long extraJson, long ab_sdk_version, String s_raw) {
        Iterator<EventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEvent(logTypeName, category, label, extraJson, ab_sdk_version, s_raw);
        }
    }
}
