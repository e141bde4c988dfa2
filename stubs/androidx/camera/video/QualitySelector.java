// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.video;

public final class QualitySelector {
    private final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(quality);
    }
}
