/*
 * Draws a faint circle behind a square image that flips between two bitmaps, giving a pulsing,
 * blinking button. The constructor decodes both bitmaps, sets maxRadius to 40dp in pixels, and
 * starts a one-second animator that repeats without end. onBoundsChange must run before draw,
 * because it finds the centre and the largest centred square and builds both shaders from bitmaps
 * scaled to that square. Each draw paints the ring first and then the current bitmap over the
 * square.
 */
package app.anim.pulse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import lib.ui.res.R;
import app.media.store.cache.ScreenUtils;

public class ShaderPulseDrawable extends AnimatedDrawable {
    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;
    public static final int defaultColor = Color.rgb(0,154,255);
    public final Paint ringPaint;
    public Rect bounds;
    public final Paint bitmapPaint;
    public int centerX;
    public int centerY;
    public BitmapShader firstShader;
    public BitmapShader secondShader;
    public boolean useFirstShader;
    /**
     * Static, so every instance uses the value set by whichever constructor ran last.
     */
    public static int maxRadius;
    /**
     * Starts at 0, so the first draw flips useFirstShader to true and shows the first bitmap.
     */
    public long lastSwitchTime;

    public ShaderPulseDrawable(Context context) {
        this.firstBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gifbutton_blue1);
        this.secondBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gifbutton_blue2);
        maxRadius = ScreenUtils.dpToPx(context, 40.0F);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.ringPaint = new Paint();
        this.ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.ringPaint.setColor(defaultColor);
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setDuration(1000L);
        // No repeat mode is set, so the value jumps from 1 back to 0 on each cycle instead of
        // reversing.
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.animator != null && this.animator.isRunning()) {
            float value = (Float) this.animator.getAnimatedValue();
            // Ring alpha drops from 26 at value 0 to 13 at value 1, staying very faint.
            this.ringPaint.setAlpha((int) (26.0F - value * 13.0F));
            // The radius runs from centerY to centerY plus maxRadius. For a height of 100 and a
            // maxRadius of 120px, it grows from 50 to 170.
            canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.centerY + value * (float) maxRadius, this.ringPaint);
            this.ringPaint.setAlpha(255);
            // Alternate between the two bitmaps every 300 ms
            if (System.currentTimeMillis() - this.lastSwitchTime > 300L) {
                // The flip is checked only when a frame is drawn, against the wall clock.
                this.useFirstShader = !this.useFirstShader;
                this.lastSwitchTime = System.currentTimeMillis();
            }

            if (this.useFirstShader) {
                this.bitmapPaint.setShader(this.firstShader);
            } else {
                this.bitmapPaint.setShader(this.secondShader);
            }

            // bounds here is the centred square built in onBoundsChange, not the rectangle passed
            // in.
            canvas.drawRect(this.bounds, this.bitmapPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds = bounds;
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        this.centerY = height >> 1;
        this.centerX = width >> 1;
        int size = Math.min(width, height);
        // Shift binds looser than subtraction, so this is (width - size) / 2. For 200x100, size is
        // 100, left is 50 and top is 0.
        int boundsLeft = width - size >> 1;
        int boundsTop = height - size >> 1;
        this.bounds = new Rect(boundsLeft, boundsTop, boundsLeft + size, boundsTop + size);
        Matrix matrix = new Matrix();
        // The shaders are moved so the bitmap's origin sits on the square's top-left corner; CLAMP
        // repeats edge pixels beyond it.
        matrix.postTranslate((float) boundsLeft, (float) boundsTop);
        // New scaled bitmap copies are created on every bounds change.
        this.firstShader = new BitmapShader(Bitmap.createScaledBitmap(this.firstBitmap, size, size, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.secondShader = new BitmapShader(Bitmap.createScaledBitmap(this.secondBitmap, size, size, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.firstShader.setLocalMatrix(matrix);
        this.secondShader.setLocalMatrix(matrix);
    }
}
