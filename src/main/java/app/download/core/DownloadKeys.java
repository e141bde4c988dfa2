package app.download.core;

/** Names of the preference files that the downloads' records are kept in. */
public final class DownloadKeys {
    private DownloadKeys() {
    }

    /** The preference file of one download, by its key. */
    public static String prefNameOf(String key) {
        // Key "42" gives "download_42"; a null key gives "download_null".
        return "download_" + key;
    }
}
