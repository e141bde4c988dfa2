package app.goods.util;

import app.camera.wallpaper.LookupHelper;

/**
 * Another name of the hidden-string reader {@link LookupHelper#lookup}. It decodes nothing: it
 * hands back the text it is given, so a blanked call gives "" and an encoded one stays encoded.
 */
public final class StringDecoder {

    /**
     * Private: the class holds only the static forwarder.
     */
    private StringDecoder() {
    }

    /** Hands back {@code input} as it is, through {@link LookupHelper#lookup}. */
    public static String decode(String input) {
        return LookupHelper.lookup(input);
    }
}
