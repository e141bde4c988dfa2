package app.lanrotra.utils;

/**
 * How the wallpaper setter fits a bitmap to the wallpaper size: whether it fits it at all, and
 * which fitting scheme (a version name) it uses.
 */
public final class EventLogger {
    private EventLogger() {
    }

    /** Bitmaps are fitted to the size WallpaperManager desires. */
    public static boolean isEnabled() {
        // Always true, so callers always fit the bitmap to the desired size before setting it.
        return true;
    }

    /**
     * The fitting scheme: "1.0.0" and "2.0.0" centre a screen-covering copy; any other value
     * scales to the desired width or height. The latter is used.
     */
    public static String getVersion() {
        return "";
    }
}
