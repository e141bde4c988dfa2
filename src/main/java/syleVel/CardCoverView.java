/*
 * Draws a card cover from two drawables: the left one stretched over the whole view, and the right
 * one at three fifths of the view's height, keeping its aspect ratio and inset from the right edge
 * by a fifth of the height. loadCover cancels any earlier Glide requests and empties both
 * drawables. It then starts up to two loads whose callbacks store the result and redraw. With
 * animate set, each arrival also runs a 300 ms alpha ramp. onDraw reads the drawables and their
 * alpha fields on every frame, so the setters and the fade only need to invalidate.
 */
package syleVel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Cover of a feed card: a banner image filling the view (its left drawable) with an icon on the
 * right (its right drawable). Both are loaded from urls; with animation they fade in.
 */
public class CardCoverView extends View {
    private Drawable drawableLeft;
    private Drawable drawableRight;
    /**
     * Alpha starts opaque, so covers loaded without animation show at full strength at once.
     */
    private int alphaLeft = 255;
    private int alphaRight = 255;
    /**
     * The targets are kept so the next loadCover can clear these requests before their results
     * land on this view.
     */
    private CustomTarget<Drawable> bannerTarget;
    private CustomTarget<Drawable> iconTarget;

    public CardCoverView(Context context) {
        this(context, null);
    }

    public CardCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableLeft(@Nullable Drawable drawable) {
        drawableLeft = drawable;
        invalidate();
    }

    public void setDrawableRight(@Nullable Drawable drawable) {
        drawableRight = drawable;
        invalidate();
    }

    /** Loads the banner and the icon at the given size (the view's own size when it is 0). */
    public void loadCover(String bannerUrl, String iconUrl, int width, int height, final boolean animate) {
        // A size of 0 or less asks Glide for the picture's original size instead of a fixed one.
        int w = width > 0 ? width : CustomTarget.SIZE_ORIGINAL;
        int h = height > 0 ? height : CustomTarget.SIZE_ORIGINAL;
        // Clearing first keeps a slower earlier request from replacing the new cover when it
        // finishes.
        Glide.with(this).clear(bannerTarget);
        Glide.with(this).clear(iconTarget);
        // Both sides stay empty until the new drawables arrive, so an empty url leaves that side
        // blank.
        setDrawableLeft(null);
        setDrawableRight(null);
        if (!TextUtils.isEmpty(bannerUrl)) {
            bannerTarget = Glide.with(this).load(bannerUrl).centerCrop().into(new CustomTarget<Drawable>(w, h) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    setDrawableLeft(resource);
                    if (animate) {
                        // Ramps the banner's alpha from 0 to 255 now that it is set.
                        fadeIn(true);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            // The icon is requested square at three fifths of the height, the same side onDraw
            // uses; for example, h = 200 gives a side of 120.
            int side = h > 0 ? h * 3 / 5 : CustomTarget.SIZE_ORIGINAL;
            iconTarget = Glide.with(this).load(iconUrl).fitCenter().into(new CustomTarget<Drawable>(side, side) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    setDrawableRight(resource);
                    if (animate) {
                        fadeIn(false);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Animates one alpha field from 0 to 255 over 300 ms and invalidates on every step. Left
     * selects the banner, otherwise the icon.
     */
    private void fadeIn(final boolean left) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            if (left) {
                alphaLeft = (int) a.getAnimatedValue();
            } else {
                alphaRight = (int) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (drawableLeft != null) {
            // Bounds are set on each draw, so the banner follows any change of view size.
            drawableLeft.setBounds(0, 0, w, h);
            drawableLeft.setAlpha(alphaLeft);
            drawableLeft.draw(canvas);
        }
        if (drawableRight != null) {
            int iw = drawableRight.getIntrinsicWidth();
            int ih = drawableRight.getIntrinsicHeight();
            // The icon's height is three fifths of the view's height. Its width follows the
            // intrinsic aspect ratio: h = 100 with a 200x100 icon gives a side of 60 and dw of
            // 120. With no intrinsic size it is drawn square.
            int side = h * 3 / 5;
            int dw = iw > 0 && ih > 0 ? side * iw / ih : side;
            // The right edge sits h/5 in from the view's right and top centres the icon
            // vertically; for example, h = 100 gives right = w - 20 and top = 20.
            int right = w - h / 5;
            int top = (h - side) / 2;
            drawableRight.setBounds(right - dw, top, right, top + side);
            drawableRight.setAlpha(alphaRight);
            drawableRight.draw(canvas);
        }
    }
}
