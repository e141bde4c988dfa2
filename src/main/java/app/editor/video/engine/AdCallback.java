// Stands in for the video renderer (GL/MediaCodec export), not rebuilt: the export copies the input video unchanged to a new file.
package app.editor.video.engine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The export processor: renders the input video through an effect, reporting progress and the output's Uri. */
public class AdCallback {
    private Uri inputUri;
    private int scaleMode;
    private BitmapUtils effectListener;
    private Listener progressListener;

    public void setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setEffectListener(BitmapUtils effectListener) {
        this.effectListener = effectListener;
    }

    public void setProgressListener(Listener progressListener) {
        this.progressListener = progressListener;
    }

    /** Runs the export on its own thread; the listener is called from that thread. */
    public void process(Context context) throws IOException {
        if (inputUri == null) {
            throw new IOException("no input");
        }
        final Context appContext = context.getApplicationContext();
        final Uri input = inputUri;
        final BitmapUtils effect = effectListener;
        final Listener listener = progressListener;
        new Thread(() -> {
            if (effect != null) {
                effect.create();
            }
            Uri output;
            try {
                output = copy(appContext, input, listener);
            } catch (IOException e) {
                // Nothing was written: the result is the input video as it is.
                output = input;
            }
            if (effect != null) {
                effect.destroy();
            }
            if (listener != null) {
                listener.onComplete(output);
            }
        }, "VideoExport").start();
    }

    private static Uri copy(Context context, Uri input, Listener listener) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "video_enhance_" + System.currentTimeMillis() + ".mp4");
        long total = -1;
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(input, "r")) {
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
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                if (listener != null && total > 0) {
                    // The amounts stand for the duration and the position reached.
                    listener.onProgress(total, done);
                }
            }
        } catch (IOException e) {
            out.delete();
            throw e;
        }
        return Uri.fromFile(out);
    }

    public interface Listener {
        void onProgress(long durationUs, long positionUs);

        void onComplete(Uri outputUri);
    }
}
