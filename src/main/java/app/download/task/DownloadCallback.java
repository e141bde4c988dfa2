/*
 * Receives download progress as a percentage, plus the finished task on result, success or error.
 */
package app.download.task;

import app.fetch.core.DownloadTask;

public interface DownloadCallback {
    void onProgress(int progress);

    void onResult(DownloadTask task);

    void onSuccess(DownloadTask task);

    void onError(DownloadTask task);
}
