/*
 * Thin wrapper over the default greenrobot EventBus instance: callers post Event objects carrying
 * an int code and an optional payload, and marker-interface listeners register and unregister
 * through it.
 */
package app.media.store.cache;

public class EventBus {

    public static <T> void post(Event<T> event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void register(Listener listener) {
        // The check makes a repeated register for the same listener a no-op, since the library
        // rejects a second registration.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(listener)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        }
    }

    public static void unregister(Listener listener) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
    }

    public static class Event<T> {

        public final int code;
        public final T data;

        public Event(int code) {
            // For events that need only a code, data is left null.
            this(code, null);
        }

        public Event(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * Marker interface for event listeners
     */
    public interface Listener {
    }
}
