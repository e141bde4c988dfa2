package common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file of the app's assets; null when there is none.
 */
public final class AssetLoader {
    private AssetLoader() {
    }

    /**
     * The caller closes the stream. A null argument or a missing file gives null, never an
     * exception.
     */
    public static InputStream openStream(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
