package common;

import wallpaper.WallpaperItem;

/**
 * Keeps the page that opened the buy page, so it can be told when the buy page closes.
 */
public final class PageService {
    /**
     * One per process. The entry holds a single item, so a second opener replaces the first one's
     * item.
     */
    public static final PageService instance = new PageService();

    private final PageManager manager = new PageManager();

    private PageService() {
    }

    public PageManager getManager() {
        return manager;
    }

    public static final class PageManager {
        private final PageEntry current = new PageEntry();

        public PageEntry getCurrent() {
            return current;
        }
    }

    public static final class PageEntry {
        private WallpaperItem item;

        public WallpaperItem getItem() {
            return item;
        }

        /**
         * Null clears it; otherwise the item stays referenced until it is replaced.
         */
        public void setItem(WallpaperItem item) {
            this.item = item;
        }
    }
}
