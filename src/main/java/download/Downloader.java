/*
 * Adapts the app downloader's task-based callback to the simpler download.DownloadCallback.
 * Progress and success are passed on as they come, onResult is dropped, and an error becomes
 * onFailed with the task's status as its code.
 */
package download;

import java.io.File;

import app.download.task.DownloadCallback;
import app.fetch.core.DownloadTask;
import app.image.core.ContextHolder;

/**
 * Downloads one address into a file through the app's downloader (app.download.task.Downloader);
 * the callback hears on the main thread.
 */
public final class Downloader {

    private Downloader() {
    }

    public static void download(String url, File file, download.DownloadCallback callback) {
        new app.download.task.Downloader(ContextHolder.getContext()).download(url, file.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onResult(DownloadTask task) {
            }

            @Override
            public void onSuccess(DownloadTask task) {
                callback.onSuccess();
            }

            @Override
            public void onError(DownloadTask task) {
                // A null task gives code -1, and the message always ends with the address that
                // failed.
                callback.onFailed(task == null ? -1 : task.getStatus(), "download failed: " + url);
            }
        });
    }
}
