// Stand-in for the maker's account SDK (app.SessionManager; not served by any registry): the pending login session of the account screens; no session is kept here, so clear() has nothing to drop.
package app;

public final class SessionManager {
    public static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public void clear() {
    }
}
