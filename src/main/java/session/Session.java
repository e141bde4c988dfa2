package session;

/**
 * The purchase session: where the user came to the buy page from.
 */
public final class Session {
    public static final Session instance = new Session();

    /**
     * -1 means no source is known; clear returns to it.
     */
    private int source = -1;

    private Session() {
    }

    public void clear() {
        source = -1;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
