/*
 * Starts one download of a URL to a file path and passes the engine's events on to a
 * DownloadCallback. The download method builds a BackgroundExecutor listener, creates a task
 * through BadgeDelegate, sets its path and listener, and then starts it. The listener turns byte
 * counts into percentages and sorts results into success or error. Cancel, pause and waiting
 * events only null-check the task and reach no callback.
 */
package app.download.task;

import android.content.Context;

import app.fetch.core.BackgroundExecutor;
import app.fetch.core.BadgeDelegate;
import app.fetch.core.DownloadTask;

import kotlin.jvm.internal.Intrinsics;

public final class Downloader {
    public DownloadTask task;
    public final Context context;


    public Downloader(Context context) {
        Intrinsics.checkNotNull(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns the int from DownloadTask.start, and keeps the created task in the task field.
     */
    public final int download(String url, String filePath, DownloadCallback callback) {

        Intrinsics.checkNotNull(url, "url");
        Intrinsics.checkNotNull(filePath, "filePath");
        Intrinsics.checkNotNull(callback, "callback");

        BackgroundExecutor listener = new BackgroundExecutor() {
            @Override
            public void onStatus(DownloadTask task, String status, boolean finished, int taskStatus, int type) {
                super.onStatus(task, status, finished, taskStatus, type);
            }

            @Override
            public void onCancel(DownloadTask task) {
                Intrinsics.checkNotNull(task, "task");
            }

            @Override
            public void onComplete(DownloadTask task) {
                Intrinsics.checkNotNull(task, "task");
                System.currentTimeMillis();
                // Passes completion to callback.onResult; callback.onSuccess is reached only from
                // this listener's own onResult.
                callback.onResult(task);
            }


            @Override
            public void onFailure(DownloadTask task, Throwable e) {
                Intrinsics.checkNotNull(task, "task");
                Intrinsics.checkNotNull(e, "e");
                callback.onError(task);
            }


            @Override
            public void onPause(DownloadTask task, int taskStatus, int type) {
                Intrinsics.checkNotNull(task, "task");
            }


            @Override
            public void onProgress(DownloadTask task, int countProgress, int total) {
                Intrinsics.checkNotNull(task, "task");
                // A total of zero is skipped so no division by zero happens; for example, 512 of
                // 2048 gives 51200 / 2048 = 25.
                if (total != 0) {
                    // computed in long so large sizes do not overflow
                    callback.onProgress((int) (countProgress * 100L / total));
                }
            }


            @Override
            public void onResult(DownloadTask task) {
                // A null task is passed to onError as null, so callbacks must accept a null task.
                if (task == null) {
                    callback.onError(task);
                }

                if (task != null) {
                    // A task with no filename counts as failed even though a result arrived.
                    if (task.getFilename() == null) {
                        callback.onError(task);
                    } else {
                        callback.onSuccess(task);
                    }
                }
            }


            @Override
            public void onWaiting(DownloadTask task, int taskStatus, int type) {
                Intrinsics.checkNotNull(task, "task");
            }
        };
        DownloadTask downloadTask = BadgeDelegate.create().setUrl(url);
        downloadTask.setPath(filePath);
        downloadTask.setListener(listener);
        // The task is stored before start is called.
        this.task = downloadTask;
        Intrinsics.checkNotNull(downloadTask);
        return downloadTask.start();
    }
}
