package analytics.events;

/**
 * Tells an upload's callback that the upload failed, with its code.
 */
public class ResultRunnable implements Runnable {
    public final UploadTask task;
    public final int code;

    public ResultRunnable(UploadTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        // A task without a callback is skipped, and the code is passed through unchanged.
        if (task.callback != null) {
            task.callback.onFail(code);
        }
    }
}
