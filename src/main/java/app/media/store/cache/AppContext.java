package app.media.store.cache;

import android.os.Build;

/**
 * Switches of the storage-volume lookup (StorageVolumes).
 */
public final class AppContext {

    /** Whether the volume paths are read again at once after a refresh, instead of on next use. */
    public static boolean preloadStoragePaths = false;

    private AppContext() {
    }

    /**
     * Whether the system can tell a removable volume from a built-in one by its path
     * (Environment.isExternalStorageRemovable(File), API 21 and later).
     */
    public static boolean surfaceRect() {
        // LOLLIPOP is API 21; Environment.isExternalStorageRemovable(File) is missing below it and
        // would throw NoSuchMethodError.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
