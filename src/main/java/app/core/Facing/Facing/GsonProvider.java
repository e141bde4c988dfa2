/*
 * Holds one Gson, built at class load, that every caller shares.
 */
package app.core.Facing.Facing;

import com.google.gson.Gson;

/**
 * The app's shared Gson instance.
 */
public final class GsonProvider {
    private static final Gson gson = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return gson;
    }
}
