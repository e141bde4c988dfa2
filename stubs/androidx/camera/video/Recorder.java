// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.video;

import android.content.Context;

public final class Recorder implements VideoOutput {
    Recorder() {
    }

    public PendingRecording prepareRecording(Context context, MediaStoreOutputOptions options) {
        return new PendingRecording(options);
    }

    public static final class Builder {
        /**
         * The selector is ignored in this stub.
         */
        public Builder setQualitySelector(QualitySelector qualitySelector) {
            return this;
        }

        public Recorder build() {
            return new Recorder();
        }
    }
}
