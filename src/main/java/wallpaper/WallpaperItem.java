package wallpaper;

/**
 * A page that wants to know when the buy page it opened is closed.
 */
public interface WallpaperItem {
    /**
     * Called after the buy page closes; no result is passed.
     */
    void onPageClose();
}
