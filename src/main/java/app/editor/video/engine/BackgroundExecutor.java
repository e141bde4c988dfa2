// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the transformation settings it would apply; this only holds them.
package app.editor.video.engine;

import android.util.Size;

/** Transformation of the video frame: fit to the view, crop rect and size, scale (flip) mode, rotation. */
public class BackgroundExecutor {
    private Size inputSize;
    private Size viewSize;
    private int fitMode;
    private FilterRect rect;
    private Size cropSize;
    private int scaleMode;
    private int rotation;

    /**
     * Replaces all three at once, so pass both sizes on every call.
     */
    public void configure(Size inputSize, Size viewSize, int fitMode) {
        this.inputSize = inputSize;
        this.viewSize = viewSize;
        this.fitMode = fitMode;
    }

    public void setRect(FilterRect rect) {
        this.rect = rect;
    }

    public void setCropSize(Size cropSize) {
        this.cropSize = cropSize;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** A crop in normalized coordinates (0..1). */
    public static final class FilterRect {
        /**
         * The fields are final, so a crop is changed by making a new rect, never in place.
         */
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        public FilterRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
