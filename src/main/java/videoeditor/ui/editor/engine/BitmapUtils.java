// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the renderer callbacks that the preview editor and the processor call.
package videoeditor.ui.editor.engine;

/** A renderer the editor and the processor drive: created, resized, drawn per frame, destroyed. */
public interface BitmapUtils {
    /**
     * Photo calls create, then resize; destroy is only called after create.
     */
    void create();

    void destroy();

    void resize(int width, int height);

    void draw(int texture);
}
