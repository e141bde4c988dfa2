package app.camera.wallpaper;

import app.security.context.strings.codec.Facing;

public final class LookupHelper {
    public static final Facing INSTANCE = new Facing();

    // passes the input to the decoder together with a fixed key
    public static String lookup(String input) {
        return INSTANCE.decode(input, ("aj9Um"));
    }
}
