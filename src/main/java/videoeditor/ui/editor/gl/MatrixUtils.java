package videoeditor.ui.editor.gl;

import android.opengl.Matrix;

/** Transforms of a 4x4 column-major GL matrix, in place. */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** Mirrors the matrix horizontally and/or vertically. */
    public static void applyEffect(float[] matrix, boolean flipX, boolean flipY) {
        // Each call multiplies onto the current matrix, so the order of flips and rotations
        // matters.
        Matrix.scaleM(matrix, 0, flipX ? -1f : 1f, flipY ? -1f : 1f, 1f);
    }

    /** Turns the matrix by the angle in degrees about the z axis. */
    public static void applyRotation(float[] matrix, float degrees) {
        Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f);
    }
}
