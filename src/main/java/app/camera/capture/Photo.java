package app.camera.capture;

import android.util.Range;

import androidx.camera.core.Camera;
import androidx.camera.core.ExposureState;

/** What a freshly bound camera offers, handed to the bindCamera callback. */
public final class Photo {
    public final Camera camera;

    public Photo(final Camera camera) {
        this.camera = camera;
    }

    /**
     * False when no camera is bound; every other getter checks this first, so none of them touches
     * a null camera.
     */
    public boolean getExposureSupported() {
        return camera != null && camera.getCameraInfo().getExposureState().isExposureCompensationSupported();
    }

    /** The current exposure compensation index as a fraction 0..1 of the supported range. */
    public float getExposureProgress() {
        if (!getExposureSupported()) return 0f;
        final ExposureState state = camera.getCameraInfo().getExposureState();
        final Range<Integer> range = state.getExposureCompensationRange();
        final int span = range.getUpper() - range.getLower();
        // Guards the division when lower equals upper. Example: range -12..12 and index 6 give 18
        // / 24 = 0.75.
        if (span == 0) return 0f;
        return (state.getExposureCompensationIndex() - range.getLower()) / (float) span;
    }
}
