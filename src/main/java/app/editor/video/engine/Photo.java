// Stands in for the video renderer (GL/MediaCodec preview editor), not rebuilt: it draws nothing; it answers the effect callbacks and reads the video's size.
package app.editor.video.engine;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

/** The preview editor: plays a video through an effect onto a surface. */
public class Photo {
    private Surface surface;
    private int width;
    private int height;
    private BitmapUtils listener;
    private BackgroundExecutor transformation;
    private boolean started;
    private boolean muted;
    private Uri primarySource;
    private Uri secondarySource;
    private Size outputSize;

    public void prepare() {
        // Clears the sources and the size, so getOutputSize is null until a new primary source is
        // read.
        primarySource = null;
        secondarySource = null;
        outputSize = null;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Takes the video to show and reads its display size (rotation applied); null if it can't be read. */
    public void setPrimarySource(Context context, Uri uri) {
        primarySource = uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // Missing metadata makes parseInt throw a NumberFormatException, caught below, which
            // leaves the size null.
            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // 90 or 270 swaps the sides: a 1920x1080 video stored at 90 gives 1080x1920.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            outputSize = turned ? new Size(h, w) : new Size(w, h);
        } catch (RuntimeException e) {
            outputSize = null;
        } finally {
            try {
                // Release errors are ignored so they can't replace the size already set.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setSecondarySource(Context context, Uri uri) {
        secondarySource = uri;
    }

    public Size getOutputSize() {
        return outputSize;
    }

    public void setTransformation(BackgroundExecutor transformation) {
        this.transformation = transformation;
    }

    public void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
        // Before start the new size is only kept; start passes it on.
        if (started && listener != null) {
            listener.onSizeChanged(width, height);
        }
    }

    public void setListener(BitmapUtils listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        if (listener != null) {
            // create always comes before the first onSizeChanged.
            listener.create();
            listener.onSizeChanged(width, height);
        }
    }

    public void pause() {
    }

    public void release() throws InterruptedException {
        // destroy is called only when started, matching the create in start.
        if (started && listener != null) {
            listener.destroy();
        }
        started = false;
        // width and height are kept, so a later start reports the last size.
        surface = null;
    }
}
