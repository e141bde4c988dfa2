package events;

import core.Event;

/** Hears the account store's events. */
public interface EventListener {
    /**
     * Called on the thread that calls logout, once per event.
     */
    void onEvent(Event event);
}
