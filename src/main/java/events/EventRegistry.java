package events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Subscribes an object to the app's EventBus and drops it again; an object without
 * subscriber methods is left out.
 */
public final class EventRegistry {

    public void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // Checked first because EventBus throws when the same object is registered a second time.
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException noSubscriberMethods) {
            // nothing to deliver to this object
        }
    }

    public void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus only logs a warning for an object it doesn't know; this check keeps that quiet.
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
