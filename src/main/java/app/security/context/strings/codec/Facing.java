package app.security.context.strings.codec;

/**
 * The codec behind {@code LookupHelper.lookup}. It decodes nothing: the hidden strings of this
 * build stay as they are written, so {@link #decode} hands back its input unchanged.
 */
public final class Facing {

    public Facing() {
    }

    /** Hands back {@code input} as it is; {@code key} is not used. */
    public String decode(String input, String key) {
        // Any input comes back as it is, null included.
        return input;
    }
}
