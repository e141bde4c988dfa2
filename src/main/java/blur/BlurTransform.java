/*
 * Shrinks the source by a factor derived from the radius, applies a two-pass box blur to the small
 * copy, and stretches the result with bitmap filtering into a pooled bitmap of the requested size.
 * Equality, hash code and disk cache key all depend only on the radius. Glide therefore reuses
 * cached results for equal radii and keeps different radii apart.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture: it is shrunk by about the radius and box-blurred,
 * then drawn back at the target size.
 */
public final class BlurTransform extends BitmapTransformation {

    private static final String ID = "blur.BlurTransform";

    private final int radius;

    public BlurTransform(int radius) {
        // Radii below 1 are raised to 1, so the sample factor and blur window are always at least
        // one pixel.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: radius 25 gives sample 5, so a 1000x800 source shrinks to 200x160 and is
        // blurred with radius 25/5 = 5. Radius 4 gives sample 1, so there is no shrinking and the
        // blur radius stays 4.
        int sample = Math.max(1, radius / 5);
        int width = Math.max(1, toTransform.getWidth() / sample);
        int height = Math.max(1, toTransform.getHeight() / sample);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        // createScaledBitmap can hand back the source itself when the size is unchanged. Copying
        // then keeps the later recycle from freeing the bitmap Glide still owns.
        if (small == toTransform) {
            small = small.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap blurred = boxBlur(small, Math.max(1, radius / sample));
        Bitmap out = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(blurred, null, new android.graphics.Rect(0, 0, outWidth, outHeight), paint);
        if (blurred != small) {
            blurred.recycle();
        }
        // Both intermediate bitmaps are released here; only out, taken from the pool, is returned
        // to Glide.
        small.recycle();
        return out;
    }

    /** Two passes (rows, then columns) of a box blur of the given radius. */
    private static Bitmap boxBlur(Bitmap bitmap, int r) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pixels, tmp, w, h, r, true);
        blurPass(tmp, pixels, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the edges, so border pixels average fewer neighbours
                // and n counts only the pixels actually summed. Example: r=2 at i=0 sums indices 0
                // to 2, giving n=3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = rows ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel average. Each average stays within 0 to
                // 255, so the repacked ARGB value never spills into the next channel.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (rows) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
