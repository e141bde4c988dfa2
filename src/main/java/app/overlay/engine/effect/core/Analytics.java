/*
 * Photo using the base shaders that holds a matrix made at construction; setExecutor runs that
 * matrix through FragmentCropBinding with the new executor and passes the result to setMatrix.
 */
package app.overlay.engine.effect.core;

import android.content.res.Resources;

import app.overlay.engine.effect.BackgroundExecutor;
import app.overlay.engine.effect.FragmentCropBinding;

public class Analytics extends Photo {
    public float[] values;
    public BackgroundExecutor executor;

    public Analytics(Resources resources) {
        super(resources, "shader/base.vert", "shader/base.frag");
        initialize();
    }

    public final void initialize() {
        values = app.overlay.engine.util.MatrixHelper.createMatrix();
        // On construction the field is still null, so an executor is always made here.
        if (executor == null) {
            executor = new BackgroundExecutor();
        }
    }

    public void setExecutor(BackgroundExecutor executor) {
        this.executor = executor;
        setMatrix(FragmentCropBinding.transform(values, this.executor));
    }
}
