/*
 * Base for drawables whose redraw is driven by a ValueAnimator. Each animator update invalidates
 * the drawable so that draw runs again. Subclasses create and start the animator and store it in
 * the shared field. stopAnimation ends the animation for good.
 */
package app.anim.pulse;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class AnimatedDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Set by subclasses; draw methods check it for null and for isRunning before painting
     * anything.
     */
    public ValueAnimator animator;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    public void stopAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            // Detaching listeners and nulling the field means no further invalidations arrive, and
            // later draws paint nothing.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator = null;
        }

    }

    @Override
    public boolean isProjected() {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -2 is the value of PixelFormat.TRANSPARENT.
        return -2;
    }
}
