// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the transformation settings it would apply; this only holds them.
package videoeditor.ui.editor.engine;

import android.util.Size;

/** Transformation of the video frame: fit to the view, crop, flip effect, rotation, output size. */
public class BackgroundExecutor {
    /**
     * These fields are only stored; nothing here checks them or reads them back.
     */
    private Size inputSize;
    private Size viewSize;
    /**
     * scaleType, effect and rotation are bare ints whose meanings are set by the callers.
     */
    private int scaleType;
    private CropRect cropRect;
    private int effect;
    private int rotation;
    private Size outputSize;

    /**
     * Sets only the three fit values together; crop, effect, rotation and output size keep
     * whatever was set before.
     */
    public void configure(Size inputSize, Size viewSize, int scaleType) {
        this.inputSize = inputSize;
        this.viewSize = viewSize;
        this.scaleType = scaleType;
    }

    public void setCropRect(CropRect cropRect) {
        this.cropRect = cropRect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setOutputSize(Size outputSize) {
        this.outputSize = outputSize;
    }

    /** A crop in normalized coordinates (0..1). */
    public static final class CropRect {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        /**
         * No range or order check: left may exceed right, and values outside 0..1 are kept as
         * given.
         */
        public CropRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
