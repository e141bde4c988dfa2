package download;

/**
 * Hears how one file download goes: progress in percent (0..100), then success or failure.
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onSuccess();

    /**
     * Downloader passes the task's status as code, or -1 when there is no task.
     */
    void onFailed(int code, String message);
}
