package sketch.bitmap;

import android.graphics.Bitmap;

/** Scales photos down for editing so that neither side exceeds MAX_SIDE pixels. */
public final class BitmapCompressor {
    public static final BitmapCompressor INSTANCE = new BitmapCompressor();
    public static final int MAX_SIDE = 2048;

    private BitmapCompressor() {
    }

    /** The bitmap scaled down to fit MAX_SIDE, or the same bitmap when it already fits (or is null). */
    public Bitmap compress(final Bitmap bitmap) {
        if (bitmap == null) return null;
        final int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The result may be the input itself, so recycle the input only when the two differ.
        if (longest <= MAX_SIDE) return bitmap;
        // Example: 4096×3072 gives a scale of 0.5 and 2048×1536.
        final float scale = MAX_SIDE / (float) longest;
        // max(1, …) keeps a very thin side from rounding to 0, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
