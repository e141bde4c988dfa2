package decoder;

import java.nio.charset.StandardCharsets;

/**
 * Reader of the hidden strings written as byte arrays. It decodes nothing: it hands back the bytes
 * it is given as UTF-8 text, so a blanked call gives "" and an encoded one stays encoded.
 */
public final class ByteStringHelper {

    private ByteStringHelper() {
    }

    /** Hands back {@code data} as UTF-8 text; {@code key} is not used. */
    public static String decode(byte[] data, byte[] key) {
        return text(data);
    }

    private static String text(byte[] data) {
        // Null stays null. Bytes that are not valid UTF-8 become replacement characters rather
        // than an error.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
