// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.video;

public class Quality {
    public static final Quality SD = new Quality();
    public static final Quality HD = new Quality();
    public static final Quality FHD = new Quality();
    public static final Quality UHD = new Quality();
    public static final Quality LOWEST = new Quality();
    public static final Quality HIGHEST = new Quality();

    private Quality() {
    }
}
