/*
 * Downloads one url into one file on a new daemon thread per start call, through one OkHttp client
 * shared by all tasks. Callers set url, path and listener, then call start. run streams the body
 * into path plus ".tmp", then replaces the target by renaming. Status and filename are volatile
 * because the download thread writes them and other threads read them. Each listener call is
 * posted to the main looper, so callbacks arrive in the order they were posted. cancel only sets a
 * flag that the read loop checks.
 */
package app.fetch.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file download: GET of the url into the file at the path (written to a ".tmp" file first,
 * then renamed), on a thread of its own, reported to the listener on the main thread.
 */
public final class DownloadTask {
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_CANCELED = 5;

    /**
     * Ids count up from 1 across every task in the process, so each task gets a distinct id.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int id = NEXT_ID.getAndIncrement();
    private String url;
    private String path;
    private BackgroundExecutor listener;
    /**
     * Written on the download thread and read from callers; volatile makes the latest write
     * visible without locking.
     */
    private volatile String filename;
    private volatile int status;
    private volatile boolean canceled;

    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setListener(BackgroundExecutor listener) {
        this.listener = listener;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /** The written file's path once the download has completed, else null. */
    public String getFilename() {
        return filename;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public void cancel() {
        canceled = true;
    }

    /** Starts the download and returns the task's id. */
    public int start() {
        // Status is set and onWaiting is posted before the thread starts, so onWaiting is queued
        // ahead of the "running" status that run posts.
        status = STATUS_WAITING;
        post(l -> l.onWaiting(this, STATUS_WAITING, 0));
        Thread thread = new Thread(this::run, "download-" + id);
        // Daemon, so a running download does not keep the process's JVM alive on its own.
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void run() {
        status = STATUS_RUNNING;
        post(l -> l.onStatus(this, "running", false, STATUS_RUNNING, 0));
        File target = new File(path);
        File tmp = new File(path + ".tmp");
        try {
            File dir = target.getParentFile();
            // mkdirs can return false when another thread created the folder at the same moment,
            // so existence is checked once more before failing.
            if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
                throw new IOException("cannot create " + dir);
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body");
                }
                // contentLength is -1 when the server sends no length; progress then reports a
                // total of 0.
                long total = body.contentLength();
                long received = 0;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Checked after each read and before writing, so the chunk just read is
                        // dropped; a read that blocks delays the cancel until it returns.
                        if (canceled) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        received += read;
                        long now = System.currentTimeMillis();
                        // Progress is posted at most every 100 ms, plus once when received reaches
                        // total. Example: total 20000 with 8192-byte chunks reports 8192
                        // (lastReport starts at 0), may skip 16384, and always reports 20000.
                        if (now - lastReport >= 100 || received == total) {
                            lastReport = now;
                            // Both values are clamped to int, so files above Integer.MAX_VALUE
                            // bytes report that cap.
                            final int done = (int) Math.min(received, Integer.MAX_VALUE);
                            final int size = total > 0 ? (int) Math.min(total, Integer.MAX_VALUE) : 0;
                            post(l -> l.onProgress(this, done, size));
                        }
                    }
                }
            }
            // A cancel that arrives after the last chunk but before this check still counts: the
            // tmp file is deleted and filename stays null.
            if (canceled) {
                tmp.delete();
                status = STATUS_CANCELED;
                post(l -> {
                    l.onCancel(this);
                    l.onResult(this);
                });
                return;
            }
            // Any old target is deleted first so the rename does not depend on overwriting; if the
            // delete fails, the task ends as a failure.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            // filename is set before status and the posts, so listeners reading getFilename see
            // the path.
            filename = target.getAbsolutePath();
            status = STATUS_COMPLETE;
            post(l -> {
                l.onStatus(this, "complete", true, STATUS_COMPLETE, 0);
                l.onComplete(this);
                l.onResult(this);
            });
        } catch (Throwable e) {
            tmp.delete();
            status = STATUS_FAILED;
            post(l -> {
                l.onStatus(this, "failed", true, STATUS_FAILED, 0);
                l.onFailure(this, e);
            });
        }
    }

    private interface Call {
        void on(BackgroundExecutor listener);
    }

    private void post(Call call) {
        // The listener is read at post time; with no listener, nothing is queued.
        final BackgroundExecutor l = listener;
        if (l != null) {
            MAIN.post(() -> call.on(l));
        }
    }
}
