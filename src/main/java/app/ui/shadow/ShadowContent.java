/*
 * Drives a paint's drop shadow from five animated values taken from a shadow spec: color, alpha,
 * angle, distance and blur. Each animation is created from the spec, reports its changes to this
 * object and is added to the host. A value change marks the shadow dirty and is passed on to the
 * callback. applyShadow then recomputes the offset and color and sets them on the paint, and does
 * nothing when no value has changed.
 */
package app.ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import app.anim.core.effect.ShadowSpec;
import app.anim.core.model.layer.AnimationHost;
import app.anim.core.value.Animation;
import app.anim.core.value.ValueCallback;

public class ShadowContent implements Animator.Listener {

    public final Animator.Listener callback;
    public final Animator<Integer, Integer> colorAnimation;
    public final Animator<Float, Float> alphaAnimation;
    public final Animator<Float, Float> angleAnimation;
    public final Animator<Float, Float> distanceAnimation;
    public final Animator<Float, Float> blurAnimation;

    /**
     * Starts true so the first applyShadow call always sets the shadow layer.
     */
    public boolean needsUpdate = true;

    public ShadowContent(Animator.Listener callback, AnimationHost host, ShadowSpec spec) {
        this.callback = callback;
        colorAnimation = spec.color().toAnimation();
        colorAnimation.addUpdateListener(this);
        host.addAnimation(colorAnimation);
        alphaAnimation = spec.alpha().toAnimation();
        alphaAnimation.addUpdateListener(this);
        host.addAnimation(alphaAnimation);
        angleAnimation = spec.angle().toAnimation();
        angleAnimation.addUpdateListener(this);
        host.addAnimation(angleAnimation);
        distanceAnimation = spec.distance().toAnimation();
        distanceAnimation.addUpdateListener(this);
        host.addAnimation(distanceAnimation);
        blurAnimation = spec.blur().toAnimation();
        blurAnimation.addUpdateListener(this);
        host.addAnimation(blurAnimation);
    }

    public void applyShadow(Paint drawable) {
        if (!needsUpdate) {
            return;
        }
        needsUpdate = false;
        // The angle is in degrees and is converted to radians for sin and cos.
        double angleValue = angleAnimation.getValue() * (Math.PI / 180.0);
        float distanceValue = distanceAnimation.getValue();
        float dx = (float) Math.sin(angleValue) * distanceValue;
        // cos(π + a) equals -cos(a), so with distance 10 an angle of 0 gives dx 0 and dy -10, and
        // an angle of 90 gives dx 10 and dy about 0.
        float dy = (float) Math.cos(Math.PI + angleValue) * distanceValue;
        int colorValue = colorAnimation.getValue();
        // The alpha value replaces the color's own alpha channel and is rounded first, so 127.5
        // becomes 128.
        colorValue = Color.argb(Math.round(alphaAnimation.getValue()), Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue));
        drawable.setShadowLayer(blurAnimation.getValue(), dx, dy, colorValue);
    }

    @Override
    public void onValueChanged() {
        // The flag is set before forwarding, so an applyShadow call made in response to the
        // callback recomputes the shadow.
        needsUpdate = true;
        callback.onValueChanged();
    }

    public void setAngleCallback(@Nullable ValueCallback<Float> valueCallback) {
        angleAnimation.setValueCallback(valueCallback);
    }

    public void setDistanceCallback(@Nullable ValueCallback<Float> valueCallback) {
        distanceAnimation.setValueCallback(valueCallback);
    }

    public void setBlurCallback(@Nullable ValueCallback<Float> valueCallback) {
        blurAnimation.setValueCallback(valueCallback);
    }

    public void setAlphaCallback(@Nullable ValueCallback<Float> valueCallback) {
        if (valueCallback == null) {
            alphaAnimation.setValueCallback(null);
        } else {
            // A null from the given callback stays null and is not scaled.
            alphaAnimation.setValueCallback(new ValueCallback<Float>() {
                @Nullable
                @Override
                public Float getValue(Animation<Float> animation) {
                    Float value = valueCallback.getValue(animation);
                    // Scales a 0-100 opacity to the 0-255 alpha range.
                    return value == null ? null : (value * 2.55f);
                }
            });
        }
    }

    public void setColorCallback(@Nullable ValueCallback<Integer> valueCallback) {
        colorAnimation.setValueCallback(valueCallback);
    }
}
