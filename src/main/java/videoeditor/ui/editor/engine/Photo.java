// Stands in for the video renderer (GL/MediaCodec preview editor), not rebuilt: it draws nothing; it answers the renderer callbacks and reads the video's size.
package videoeditor.ui.editor.engine;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

/** The preview editor: plays a video through a renderer onto a surface. */
public class Photo {
    private Surface surface;
    private int width;
    private int height;
    private BitmapUtils renderer;
    private BackgroundExecutor transformation;
    /**
     * start sets this and release clears it. The renderer is resized or destroyed only while it is
     * set, so setSurface before start just stores the size, which start then passes on.
     */
    private boolean started;
    private boolean enabled;
    /**
     * Takes the enabled value at prepare, and is cleared by pause, reset and release.
     */
    private boolean playing;
    /**
     * The display size read by load; null before load, after reset, or when reading failed.
     */
    private Size size;

    public void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
        if (started && renderer != null) {
            renderer.resize(width, height);
        }
    }

    public void setRenderer(BitmapUtils renderer) {
        this.renderer = renderer;
    }

    public void start() {
        started = true;
        if (renderer != null) {
            renderer.create();
            renderer.resize(width, height);
        }
    }

    public void reset() {
        playing = false;
        size = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Reads the video's display size (rotation applied); null if it can't be read. */
    public void load(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A rotation tag of 90 or 270 turns the frame on its side, so width and height swap: a
            // 1920x1080 video tagged 90 reports 1080x1920.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            size = turned ? new Size(h, w) : new Size(w, h);
        } catch (RuntimeException e) {
            size = null;
        } finally {
            try {
                // A failure while freeing the retriever is swallowed, so it cannot replace the
                // size already stored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public Size getSize() {
        return size;
    }

    public void applyTransformation(BackgroundExecutor transformation) {
        this.transformation = transformation;
    }

    public void prepare(Context context, Uri uri) {
        playing = enabled;
    }

    public void pause() {
        playing = false;
    }

    /**
     * Destroys the renderer only if start created it; after this, start is needed again before
     * setSurface reaches the renderer.
     */
    public void release() throws InterruptedException {
        if (started && renderer != null) {
            renderer.destroy();
        }
        started = false;
        playing = false;
        surface = null;
    }
}
