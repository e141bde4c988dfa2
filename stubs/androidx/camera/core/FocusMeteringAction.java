// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.core;

/**
 * Holds one metering point, its flags and auto-cancel, on by default; unlike CameraX, no points or
 * durations can be read back.
 */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    private final MeteringPoint point;
    private final int flags;
    private final boolean autoCancel;

    FocusMeteringAction(Builder builder) {
        point = builder.point;
        flags = builder.flags;
        autoCancel = builder.autoCancel;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancel;
    }

    public static final class Builder {
        final MeteringPoint point;
        final int flags;
        boolean autoCancel = true;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
