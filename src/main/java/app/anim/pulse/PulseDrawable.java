/*
 * Draws a filled rounded rectangle that swells past the drawable's bounds and shrinks back. An
 * infinitely repeating, reversing animator started in the constructor drives it. onBoundsChange
 * must run before draw yields a sensible shape, because it stores the size and the extra size at
 * full progress. Each frame, draw reads progress from 0 to 1 and widens the rectangle by that
 * share of the extra size. While progress is rising, it also draws a fainter outline four times as
 * far out; previousProgress is what tells rising frames from falling ones.
 */
package app.anim.pulse;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class PulseDrawable extends AnimatedDrawable {

    /**
     * Extra height as a fraction of the bounds at full progress; a verticalScale of 1.2 gives
     * about 0.2.
     */
    public final float heightScale;
    public final float widthScale;
    public final Paint paint;
    /**
     * Progress of the last drawn frame, compared with the current one to detect the growing half.
     */
    public float previousProgress;
    public float height;
    public float width;
    /**
     * Extra height in pixels at full progress, recomputed on each bounds change.
     */
    public float scaledHeight;
    public float scaledWidth;
    public final int cornerRadius;

    public PulseDrawable(float horizontalScale, float verticalScale, int color, int cornerRadius, int animDuration) {
        // Scales below 1 would shrink the shape, so they are replaced by 1.2 vertically and 1.1
        // horizontally.
        if (verticalScale < 1.0F) {
            verticalScale = 1.2F;
        }

        if (horizontalScale < 1.0F) {
            horizontalScale = 1.1F;
        }

        this.widthScale = horizontalScale - 1.0F;
        this.heightScale = verticalScale - 1.0F;
        this.cornerRadius = cornerRadius;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(color);
        // The animation starts as soon as the drawable is constructed, before any bounds are set.
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setDuration(animDuration);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes progress run 0 to 1 and then back to 0, so the shape grows and then
        // shrinks.
        this.animator.setRepeatMode(ValueAnimator.REVERSE);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.animator != null && this.animator.isRunning()) {
            float progress = (Float) this.animator.getAnimatedValue();
            // With a width of 100 and widthScale 0.1, scaledWidth is 10. At progress 0.5 the extra
            // width is 5, giving left -2.5 and right 102.5, centred on the bounds.
            float halfAddWidth = progress * this.scaledWidth;
            float halfAddHeight = progress * this.scaledHeight;
            float rectLeft = -halfAddWidth / 2.0F;
            float rectTop = -halfAddHeight / 2.0F;
            this.paint.setAlpha(255);
            canvas.drawRoundRect(
                rectLeft, rectTop, rectLeft + halfAddWidth + width, rectTop + halfAddHeight + this.height,
                (float) this.cornerRadius,
                (float) this.cornerRadius,
                this.paint
            );
            // While the progress is growing, a larger fading outline is drawn as well
            if (progress > this.previousProgress) {
                // Alpha falls from 255 at progress 0 to 0 at progress 1, so the outer outline
                // fades as it grows.
                this.paint.setAlpha((int) (255.0F - progress * 255.0F));
                // The outer outline adds four times the inner extra size, still split evenly on
                // both sides.
                halfAddWidth = halfAddWidth * 4.0F;
                halfAddHeight = halfAddHeight * 4.0F;
                rectLeft = -halfAddWidth / 2.0F;
                rectTop = -halfAddHeight / 2.0F;
                canvas.drawRoundRect(
                    rectLeft, rectTop, rectLeft + halfAddWidth + this.width, rectTop + halfAddHeight + this.height,
                    (float) this.cornerRadius,
                    (float) this.cornerRadius,
                    this.paint
                );
            }

            // Stored after drawing so the next frame can compare against it.
            this.previousProgress = progress;
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.width = bounds.right - bounds.left;
        this.height = bounds.bottom - bounds.top;
        this.scaledWidth = this.width * this.widthScale;
        this.scaledHeight = this.height * this.heightScale;
    }
}
