// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the effect callbacks that the preview editor and the processor call.
package app.editor.video.engine;

/** An effect the editor and the processor drive: created, resized, drawn per frame, destroyed. */
public interface BitmapUtils {
    /**
     * Photo calls create and then onSizeChanged before any frame.
     */
    void create();

    void destroy();

    void onSizeChanged(int width, int height);

    void onFrame(int texture);
}
