// Stands in for the video renderer (GL/MediaCodec export), not rebuilt: the export copies the input video unchanged to a new file.
package app.editor.video.engine;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import videoeditor.ui.editor.engine.VideoProcessor;

/** The export processor: renders the input video through an effect, reporting progress and the output's Uri. */
public class AdCallback {
    private Uri inputUri;
    private int scaleMode;
    private BitmapUtils effectListener;
    private Listener progressListener;

    public void setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setEffectListener(BitmapUtils effectListener) {
        this.effectListener = effectListener;
    }

    public void setProgressListener(Listener progressListener) {
        this.progressListener = progressListener;
    }

    /** Runs the export through the video editor's processor; the listener is called from its thread. */
    public void process(Context context) throws IOException {
        // The listeners are read into locals, so setters called during the export don't affect
        // this run.
        final BitmapUtils effect = effectListener;
        final Listener listener = progressListener;
        VideoProcessor export = new VideoProcessor();
        export.setInputUri(inputUri);
        // Without an effect, no renderer is set on the processor.
        if (effect != null) {
            // Adapts the effect to the processor's renderer: resize goes to onSizeChanged and draw
            // to onFrame.
            export.setRenderer(new videoeditor.ui.editor.engine.BitmapUtils() {
                public void create() { effect.create(); }
                public void destroy() { effect.destroy(); }
                public void resize(int width, int height) { effect.onSizeChanged(width, height); }
                public void draw(int texture) { effect.onFrame(texture); }
            });
        }
        // Without a listener, neither progress nor completion is reported.
        if (listener != null) {
            export.setProgressCallback(new VideoProcessor.ProgressCallback() {
                // The amounts stand for the duration and the position reached.
                public void onProgress(long total, long done) { listener.onProgress(total, done); }
                public void onSuccess(Uri outputUri) { listener.onComplete(outputUri); }
            });
        }
        // An IOException from start is passed on to the caller.
        export.start(context);
    }

    public interface Listener {
        void onProgress(long durationUs, long positionUs);

        void onComplete(Uri outputUri);
    }
}
