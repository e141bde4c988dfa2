// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the GL adjust filter (contrast, brightness, saturation, vignette); it draws nothing and keeps its values and output matrix.
package app.editor.video.engine.adjust;

import android.content.res.Resources;
import android.opengl.Matrix;

import app.editor.video.engine.BackgroundExecutor;

/** The adjust filter chain: four adjustable values, a pipeline that takes a transformation, an output matrix. */
public class Facing {
    /**
     * Starting values are contrast 1, brightness 0, saturation 1 and vignette 0.75.
     */
    private final Adjustment contrast = new Adjustment(1f);
    private final Adjustment brightness = new Adjustment(0f);
    private final Adjustment saturation = new Adjustment(1f);
    private final Adjustment vignette = new Adjustment(0.75f);
    private final Pipeline pipeline = new Pipeline();
    /**
     * A 4x4 matrix in one array of 16, the form android.opengl.Matrix uses.
     */
    private final float[] matrix = new float[16];

    public Facing(Resources resources) {
        // Starts as identity, so getSize is usable before any size change.
        Matrix.setIdentityM(matrix, 0);
    }

    public Adjustment getContrastFilter() {
        return contrast;
    }

    public Adjustment getBrightnessFilter() {
        return brightness;
    }

    public Adjustment getSaturationFilter() {
        return saturation;
    }

    public Adjustment getVignetteFilter() {
        return vignette;
    }

    public Pipeline getPipeline() {
        return pipeline;
    }

    /** The output transform matrix (4x4, column-major); reset on each size change. */
    public float[] getSize() {
        // Returns the array itself, so the next onSizeChanged also resets what callers hold.
        return matrix;
    }

    public void create() {
    }

    public void destroy() {
    }

    public void onSizeChanged(int width, int height) {
        // Every size change resets it to identity; width and height don't alter it.
        Matrix.setIdentityM(matrix, 0);
    }

    public void onFrame(int texture) {
    }

    /** One adjustable value of the chain. */
    public static final class Adjustment {
        private float value;

        Adjustment(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }

        /**
         * Not clamped; any float is kept.
         */
        public void setValue(float value) {
            this.value = value;
        }
    }

    /** The chain's stages; a transformation can be attached at its end. */
    public static final class Pipeline {
        private BackgroundExecutor transformation;

        /**
         * Replaces any transformation attached before; null detaches it.
         */
        public void attach(BackgroundExecutor transformation) {
            this.transformation = transformation;
        }
    }
}
