/*
 * Wraps a point keyframe by copying its start and end values, interpolator, frames, duration and
 * progress into the base keyframe. It then builds a path between the start and end points, shaped
 * by the source keyframe's in and out tangents.
 */
package app.ui.shadow;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import app.anim.core.Composition;
import app.anim.core.util.PathHelper;
import app.anim.core.value.Keyframe;

public class PointPathKeyframe extends Keyframe<PointF> {

    @Nullable
    public Path path;
    public final Keyframe<PointF> animation;

    public PointPathKeyframe(Composition composition, Keyframe<PointF> keyFrame) {
        super(composition, keyFrame.startValue,
                keyFrame.endValue,
                keyFrame.interpolator,
                keyFrame.startFrame,
                keyFrame.endFrame,
                keyFrame.duration,
                keyFrame.progress);
        animation = keyFrame;
        // The source keyframe is assigned first because updatePath reads its tangents through
        // animation.
        updatePath();
    }

    @Nullable
    public Path getPath() {
        return path;
    }

    public void updatePath() {

        PointF endValue = this.endValue;
        boolean isEndEqualToStart = endValue != null && startValue != null &&
                startValue.equals(endValue.x, endValue.y);

        // No path is built when either end is missing or both ends are the same point.
        if (startValue == null ||
                endValue == null ||
                isEndEqualToStart) {

            // Returning leaves path unchanged, so right after construction it stays null for a
            // missing or zero-length span.
            return;
        }

        PointF startValue = this.startValue;
        PointF endValue1 = this.endValue;
        Keyframe<PointF> keyFrame = animation;
        path = PathHelper.createPath(startValue, endValue1, keyFrame.inTangent, keyFrame.outTangent);
    }
}
