package common.base.item;

/**
 * The shape of a picture to create, as the create screens offer it and as a work's "ratio" records
 * it: square, vertical (portrait) or landscape. The number is what goes into the ratio field; the
 * order 1, 2, 3 follows the order in which the create screens list the shapes.
 */
public enum AspectRatio {
    /**
     * The numbers are stored in a work's ratio field: changing one makes earlier works read as
     * another shape. ordinal() is one less.
     */
    SQUARE(1),
    VERTICAL(2),
    LANDSCAPE(3);

    private final int value;

    AspectRatio(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The same number as {@link #getValue()}. */
    public int value() {
        return value;
    }

    /** The same number as {@link #getValue()}. */
    public int getType() {
        return value;
    }
}
