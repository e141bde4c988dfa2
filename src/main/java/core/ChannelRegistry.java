package core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.host.HostConfig;
import app.login.result.AccountRecord;
import events.EventListener;

/**
 * The services the Flutter host reaches: the account store (its listeners, logout) and the web
 * session (the server's base address).
 */
public final class ChannelRegistry {

    /**
     * One per process: every caller shares the same account store and session.
     */
    public static final Companion shared = new Companion();

    private ChannelRegistry() {
    }

    public static final class Companion {
        private final Component component = new Component();

        private Companion() {
        }

        public Component getComponent() {
            return component;
        }
    }

    public static final class Component {
        private final AuthStore authStore = new AuthStore();
        private final Session session = new Session();

        public AuthStore getAuthStore() {
            return authStore;
        }

        public Session getSession() {
            return session;
        }
    }

    /** Keeps the listeners of the account's events and tells them of a logout. */
    public static final class AuthStore {
        /**
         * Copy-on-write, so listeners can add or remove themselves during a logout without
         * breaking the loop.
         */
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(EventListener listener) {
            // Null and duplicate listeners (by equals) are ignored, so each listener hears an
            // event once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(EventListener listener) {
            listeners.remove(listener);
        }

        /** Ends the signed-in session and tells the listeners. */
        public void logout(Context context) {
            // Order: sign out, then reset the session, then notify, so listeners already see the
            // signed-out state.
            AccountRecord.signOut(context);
            shared.getComponent().getSession().clear();
            Event event = new Event(Event.LOGOUT);
            // Iterates a snapshot: a listener added during this loop misses this event.
            for (EventListener listener : listeners) {
                listener.onEvent(event);
            }
        }
    }

    /** The web session: the server's base address and what the session keeps. */
    public static final class Session {
        private String baseUrl;

        public String getBaseUrl() {
            // Read lazily and cached until clear(). A null from HostConfig is not cached and is
            // read again next time.
            if (baseUrl == null) {
                baseUrl = HostConfig.getBaseUrl();
            }
            return baseUrl;
        }

        /** Forgets what the session keeps; the base address is read again next time. */
        public void clear() {
            baseUrl = null;
        }
    }
}
