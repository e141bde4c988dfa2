/*
 * Two attribution kinds, UNNATURAL and NATURAL; getAll returns every constant in declaration
 * order.
 */
package app.attribution.internal;

public enum Attribution
{
    UNNATURAL(0),
    NATURAL(1);

    public static Attribution[] getAll() {
        return values();
    }

    private Attribution(int value) {
    }
}
