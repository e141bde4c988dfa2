package app.sync.core.session.detail;

/**
 * A detail code a report carries: an int value given by whoever builds the report.
 */
public class Facing {
    /**
     * Fixed at construction; no range is checked, so any int is accepted.
     */
    private final int value;

    public Facing(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
