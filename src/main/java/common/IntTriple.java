package common;

/**
 * Three ints handed to the buy page by the screen that opened it.
 */
public interface IntTriple {
    /**
     * No range is enforced here; each implementer decides the values.
     */
    int first();

    int second();

    int third();
}
