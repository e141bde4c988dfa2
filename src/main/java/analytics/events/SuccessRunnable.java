package analytics.events;

/**
 * Tells an upload's callback that the upload was sent.
 */
public class SuccessRunnable implements Runnable {
    public final UploadTask task;

    public SuccessRunnable(UploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A task without a callback is skipped.
        if (task.callback != null) {
            task.callback.onSuccess();
        }
    }
}
