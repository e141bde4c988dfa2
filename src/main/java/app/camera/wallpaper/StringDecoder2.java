package app.camera.wallpaper;

/**
 * Another name of the hidden-string reader {@link LookupHelper#lookup}. It decodes nothing: it
 * hands back the text it is given, so a blanked call gives "" and an encoded one stays encoded.
 */
public final class StringDecoder2 {

    private StringDecoder2() {
    }

    /** Hands back {@code input} as it is, through {@link LookupHelper#lookup}. */
    public static String lookup(String input) {
        // Hands the input on unchanged, so "" gives "" and a null input gets whatever LookupHelper
        // does with it.
        return LookupHelper.lookup(input);
    }
}
