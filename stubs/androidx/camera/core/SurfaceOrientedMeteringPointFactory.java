// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The point in 0..1 surface coordinates. */
    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width == 0 ? 0 : x / width, height == 0 ? 0 : y / height);
    }
}
