package app.install.download;

import app.net.task.DownloadInfo;

/**
 * Hears how a download of {@link Facing} goes; called on the main thread.
 */
public interface DownloadListener {
    /**
     * The file has been written completely, and the info carries no error.
     */
    void onSuccess(DownloadInfo info);

    /**
     * The info carries the exception, and the partial file is already deleted.
     */
    void onError(DownloadInfo info);

    /** Percent done, 0 to 100 (only when the size is known). */
    void onProgress(int progress);

    /** Called last, after onSuccess or onError. */
    void onResult(DownloadInfo info);
}
