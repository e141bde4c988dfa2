package core;

/**
 * Something that happened to the signed-in account (logged in, logged out ...), told to the
 * account store's listeners.
 */
public final class Event {

    public static final String LOGOUT = "logout";

    private final String type;
    private final long time;

    public Event(String type) {
        this.type = type;
        // Wall-clock milliseconds at construction, so it moves if the device clock changes.
        this.time = System.currentTimeMillis();
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return type;
    }
}
