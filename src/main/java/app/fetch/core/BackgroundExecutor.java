package app.fetch.core;

/**
 * Listener of one {@link DownloadTask}; every method is called on the main thread and does
 * nothing unless overridden.
 */
public abstract class BackgroundExecutor {

    /** A status change: a short name, whether the task has ended, its status and its type. */
    public void onStatus(DownloadTask task, String status, boolean finished, int taskStatus, int type) {
    }

    /**
     * DownloadTask calls this once from start(), before its thread runs, and always passes type 0.
     */
    public void onWaiting(DownloadTask task, int taskStatus, int type) {
    }

    /** Bytes received so far and the total size (0 while unknown). */
    public void onProgress(DownloadTask task, int countProgress, int total) {
    }

    public void onPause(DownloadTask task, int taskStatus, int type) {
    }

    /**
     * By this point the partial file has already been deleted; onResult follows.
     */
    public void onCancel(DownloadTask task) {
    }

    /** The file is written completely. */
    public void onComplete(DownloadTask task) {
    }

    /**
     * The task is already STATUS_FAILED. onResult does not follow.
     */
    public void onFailure(DownloadTask task, Throwable e) {
    }

    /**
     * The task has completed (after onComplete) or was canceled (after onCancel); a failure is told
     * through onFailure only. {@link DownloadTask#getFilename()} is set only on success.
     */
    public void onResult(DownloadTask task) {
    }
}
