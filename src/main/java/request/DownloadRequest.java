package request;

/**
 * A request to set a saved picture (its content address) as the wallpaper: through the system's
 * crop-and-set screen, or through the "set as" chooser.
 */
public final class DownloadRequest {

    private final boolean crop;
    private final String title;
    private final String uri;

    private DownloadRequest(boolean crop, String title, String uri) {
        this.crop = crop;
        this.title = title;
        this.uri = uri;
    }

    /**
     * crop picks the crop-and-set screen, false the chooser. No value is checked; each is kept as
     * given.
     */
    public static DownloadRequest create(boolean crop, String title, String uri) {
        return new DownloadRequest(crop, title, uri);
    }

    public boolean isCrop() {
        return crop;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
