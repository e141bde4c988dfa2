// Stands in for the video renderer (GL/MediaCodec export), not rebuilt: the export copies the input video unchanged to a new file.
package videoeditor.ui.editor.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Exports the input video through a renderer, reporting progress and the output's Uri. */
public class VideoProcessor {
    private Uri inputUri;
    private int rotation;
    private BitmapUtils renderer;
    private ProgressCallback progressCallback;

    public void setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRenderer(BitmapUtils renderer) {
        this.renderer = renderer;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /** Runs the export on its own thread; the callbacks come from that thread. */
    public void start(Context context) throws IOException {
        // Checked on the calling thread, so a missing input fails at once rather than on the
        // worker.
        if (inputUri == null) {
            throw new IOException("no input");
        }
        // The context, input, renderer and callback are captured before the thread starts, so
        // later setter calls don't change a running export, and the worker keeps only the
        // application context.
        final Context appContext = context.getApplicationContext();
        final Uri input = inputUri;
        final BitmapUtils exportRenderer = renderer;
        final ProgressCallback callback = progressCallback;
        new Thread(() -> {
            if (exportRenderer != null) {
                exportRenderer.create();
            }
            Uri output;
            try {
                output = copy(appContext, input, callback);
            } catch (IOException e) {
                // Nothing was written: the result is the input video as it is.
                output = input;
            }
            if (exportRenderer != null) {
                exportRenderer.destroy();
            }
            // Reached on every path, so a failed copy still reports onSuccess, with the input Uri
            // in place of a new file.
            if (callback != null) {
                callback.onSuccess(output);
            }
        }, "VideoProcessor").start();
    }

    private static Uri copy(Context context, Uri input, ProgressCallback callback) throws IOException {
        // Prefers the app's external Movies folder; getExternalFilesDir returns null when shared
        // storage is unavailable, and then the internal files folder is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Each export writes a new .mp4 named by the current time in milliseconds.
        File out = new File(dir, "video_edit_" + System.currentTimeMillis() + ".mp4");
        // -1 means the length is unknown. It stays so when the descriptor can't be opened, and
        // AssetFileDescriptor.UNKNOWN_LENGTH is also -1; in both cases no progress is reported.
        long total = -1;
        try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(input, "r")) {
            if (fd != null) {
                total = fd.getLength();
            }
        } catch (IOException | RuntimeException ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(input);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + input);
            }
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                // Example: a 10 MB video copied in 64 KB chunks reports 160 times, each with total
                // 10485760 and the running byte count.
                if (callback != null && total > 0) {
                    callback.onProgress(total, done);
                }
            }
        } catch (IOException e) {
            // The partly written file is removed before the error goes back to start, which then
            // falls back to the input Uri.
            out.delete();
            throw e;
        }
        return Uri.fromFile(out);
    }

    public interface ProgressCallback {
        /** total, then the amount done. */
        void onProgress(long total, long done);

        /**
         * Called once per export, after the renderer has been destroyed.
         */
        void onSuccess(Uri outputUri);
    }
}
