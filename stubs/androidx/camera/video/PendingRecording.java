// Stand-in for CameraX (androidx.camera), which no registry here serves: this machine has no camera, so nothing is ever bound or captured.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final OutputOptions options;

    PendingRecording(OutputOptions options) {
        this.options = options;
    }

    /**
     * Ignored here; CameraX turns audio on and needs RECORD_AUDIO.
     */
    public PendingRecording withAudioEnabled() {
        return this;
    }

    /** The recorder is never bound to a camera, so the recording finalizes at once with an error. */
    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(
                new OutputResults(null), VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE)));
        return new Recording();
    }
}
