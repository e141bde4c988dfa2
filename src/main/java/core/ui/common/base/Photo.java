package core.ui.common.base;

/**
 * Two values of the app's start that the wallpaper server's device info carries
 * (app.data.store.cache.wallpaper.Facing). Nothing in the app sets them, so they stay empty.
 */
public final class Photo {
    /**
     * Static and shared by the whole process; empty rather than null, so readers need no null
     * check.
     */
    public static String wallpaperAction = "";
    public static String viewCache = "";

    private Photo() {
    }
}
