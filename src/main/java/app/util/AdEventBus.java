package app.util;

import androidx.annotation.NonNull;

import java.util.Observable;

/**
 * Tells the shown ads what happened to an ad by its id (its first event, its removal).
 */
public final class AdEventBus extends Observable {
    /**
     * One bus for the whole process. Observers stay registered until they remove themselves.
     */
    private static final AdEventBus INSTANCE = new AdEventBus();

    private AdEventBus() {
    }

    @NonNull
    public static AdEventBus getInstance() {
        return INSTANCE;
    }

    public void post(@NonNull AdEvent event) {
        // Observable notifies only after setChanged, so the two calls belong together. Observers
        // run on the posting thread, in no set order.
        setChanged();
        notifyObservers(event);
    }

    public enum Action {
        // The ad's first event (e.g. its first impression).
        FIRST_EVENT,
        // The ad is removed.
        REMOVED
    }

    /**
     * What happened to the ad of an id.
     */
    public static final class AdEvent {
        @NonNull
        private final String adId;
        @NonNull
        private final Action action;

        public AdEvent(@NonNull String adId, @NonNull Action action) {
            this.adId = adId;
            this.action = action;
        }

        @NonNull
        public String getAdId() {
            return adId;
        }

        @NonNull
        public Action getAction() {
            return action;
        }
    }
}
