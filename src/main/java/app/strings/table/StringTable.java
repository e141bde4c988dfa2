package app.strings.table;

/**
 * The table of hidden strings. This build decodes none of them (its decoders hand back their
 * input as it is), so the table is never in use.
 */
public final class StringTable {

    private StringTable() {
    }

    /** Whether hidden strings are decoded through the table: never in this build. */
    public static boolean isEnabled() {
        // A constant false, so a caller's table branch is never taken.
        return false;
    }
}
