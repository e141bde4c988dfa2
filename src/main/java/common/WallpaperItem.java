package common;

import androidx.annotation.Keep;

/**
 * One live wallpaper as the wallpaper list hands it over (parsed from its JSON text): id, file url,
 * name, title with a fallback title, and the source shown in the preview.
 */
@Keep
public class WallpaperItem {
    private int id;
    /**
     * These start as "", but JSON parsing can still set them to null: getUrl guards against that,
     * getName does not.
     */
    private String url = "";
    private String name = "";
    /**
     * title, fallbackTitle and source have no default and may be null.
     */
    private String title;
    private String fallbackTitle;
    private String source;

    public int getId() {
        return id;
    }

    /** The address of the wallpaper file; "" when there is none. */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /** The title to show when {@link #getTitle()} is empty. */
    public String getFallbackTitle() {
        return fallbackTitle;
    }

    /** What the preview page plays: the wallpaper's source address. */
    public String getSource() {
        return source;
    }
}
