package app.goods.wallpaper.runtime;

/**
 * The app's runtime object that the cache module is handed at start.
 */
public final class AppContext {
    public static final AppContext instance = new AppContext();

    /**
     * Private: instance is the only object of this class.
     */
    private AppContext() {
    }
}
