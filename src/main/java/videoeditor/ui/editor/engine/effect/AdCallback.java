// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the GL effect filter; it draws nothing and keeps its parameters and output matrix.
package videoeditor.ui.editor.engine.effect;

import android.content.res.Resources;
import android.opengl.Matrix;

import videoeditor.ui.editor.engine.BackgroundExecutor;

/** The video effect filter: effect parameters, a transforming stage and the output matrix. */
public class AdCallback {
    /**
     * getAppContext and getRenderer always return these same instances.
     */
    private final AppContext appContext = new AppContext();
    private final Renderer renderer = new Renderer();
    private final float[] output = new float[16];

    public AdCallback(Resources resources) {
        // The output starts as the identity matrix.
        Matrix.setIdentityM(output, 0);
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    /** The output transform matrix (4x4, column-major); reset on each resize. */
    public float[] getOutput() {
        // The array itself is returned, not a copy: writes by callers change this filter's output.
        return output;
    }

    public void create() {
    }

    public void destroy() {
    }

    public void resize(int width, int height) {
        // Transforms written into the output, e.g. through MatrixUtils, must be applied again
        // after every resize.
        Matrix.setIdentityM(output, 0);
    }

    public void draw(int texture) {
    }

    /** The stage that applies a transformation to the frame. */
    public static final class Renderer {
        private BackgroundExecutor executor;

        public void setExecutor(BackgroundExecutor executor) {
            this.executor = executor;
        }
    }
}
