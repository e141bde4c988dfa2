package app.goods.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void post(Event<?> event) {
        // Goes to the default bus only; subscribers on another EventBus instance never see it.
        EventBus.getDefault().post(event);
    }

    /** An event with a code (6: the VIP state changed) and an optional payload. */
    public static class Event<T> {
        private final int code;
        private final T data;

        public Event(int code) {
            // Code-only events carry a null payload, so getData() can return null.
            this(code, null);
        }

        public Event(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }
}
