package common;

/**
 * Another name of the hidden-string reader {@link ByteStringHelper#decode}. It decodes nothing: it
 * hands back the bytes it is given as UTF-8 text, so a blanked call gives "" and an encoded one
 * stays encoded.
 */
public final class StringCipher {

    private StringCipher() {
    }

    /** Hands back {@code data} as UTF-8 text, through {@link ByteStringHelper#decode}. */
    public static String decode(byte[] data, byte[] key) {
        // Same result as ByteStringHelper: null in gives null out, and key is ignored there.
        return ByteStringHelper.decode(data, key);
    }
}
