/*
 * Each download call starts its own thread, streams the response body into the target file in 8 KB
 * chunks and posts every listener call to the main looper through one Handler. Progress posts are
 * queued while bytes arrive; onSuccess or onError and then onResult run in one task posted after
 * the streams close, so they come after every progress post. On any IO or runtime failure the file
 * at the target path is deleted.
 */
package app.install.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.task.DownloadInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url to a file on a background thread and reports to the listener on the main
 * thread.
 */
public final class Facing {
    /**
     * One client for all instances, so every download shares its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Facing(Context context) {
        this.context = context.getApplicationContext();
    }

    public void download(final String url, final String targetPath, final DownloadListener listener) {
        new Thread(() -> {
            DownloadInfo info;
            try {
                fetch(url, targetPath, listener);
                info = new DownloadInfo(url, targetPath, null);
            } catch (IOException | RuntimeException e) {
                new File(targetPath).delete();
                info = new DownloadInfo(url, targetPath, e);
            }
            final DownloadInfo result = info;
            main.post(() -> {
                if (result.getError() == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(result);
                }
                listener.onResult(result);
            });
        }, "image-download").start();
    }

    private void fetch(String url, String targetPath, DownloadListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, which download reports
            // through onError.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File target = new File(targetPath);
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // contentLength is -1 when the length is unknown; then no progress is posted at all.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        // Posting only on change caps progress posts at 101; e.g. with 200000
                        // bytes, a first read of 8192 bytes gives 819200 / 200000 = 4 percent.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> listener.onProgress(percent));
                        }
                    }
                }
            }
        }
    }
}
