// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.core;

public class MeteringPoint {
    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
