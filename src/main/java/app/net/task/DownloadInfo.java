package app.net.task;

/**
 * One download: where it came from, where it is written and how it ended.
 */
public final class DownloadInfo {
    private final String url;
    private final String targetFilePath;
    private final Throwable error;

    /**
     * A null error means success, so a failed download must pass a non-null Throwable. The other
     * two may be null.
     */
    public DownloadInfo(String url, String targetFilePath, Throwable error) {
        this.url = url;
        this.targetFilePath = targetFilePath;
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    /** Why the download failed; null when it succeeded. */
    public Throwable getError() {
        return error;
    }
}
