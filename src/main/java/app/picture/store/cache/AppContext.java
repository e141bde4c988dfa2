package app.picture.store.cache;

import android.os.Build;

/**
 * How shared files are handed to other apps: through the app's FileProvider (authority
 * package name + ".fileprovider") from Android 7 on, where plain file addresses are refused.
 */
public final class AppContext {
    /**
     * Read once when the class loads; SDK_INT never changes while the process runs.
     */
    public static final boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    /**
     * A constant false, so code reading this flag always takes its non-MediaStore branch.
     */
    public static final boolean useMediaStore = false;

    private AppContext() {
    }
}
