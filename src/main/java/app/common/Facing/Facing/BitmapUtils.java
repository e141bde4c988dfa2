package app.common.Facing.Facing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

import photo.util.image.PhotoUtils;

/** Decodes photos for the editors and turns them upright. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes the stream and closes it; null when it holds no image. */
    public static Bitmap getBitmap(final InputStream in) {
        // A null stream gives null without throwing.
        if (in == null) return null;
        // try-with-resources closes the stream on every path, including a failed decode.
        try (InputStream stream = in) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * instance, decode and decodeStream all behave exactly like getBitmap.
     */
    public static Bitmap instance(final InputStream in) {
        return getBitmap(in);
    }

    public static Bitmap decode(final InputStream in) {
        return getBitmap(in);
    }

    public static Bitmap decodeStream(final InputStream in) {
        return getBitmap(in);
    }

    /**
     * The bitmap turned clockwise by degrees around (pivotX, pivotY); filter smooths the result.
     * The same bitmap comes back when there is nothing to turn.
     */
    public static Bitmap rotate(final Bitmap bitmap, final int degrees, final float pivotX, final float pivotY, final boolean filter) {
        // Any multiple of 360, including 0 and -360, returns the same object with no copy.
        // Negative degrees turn counter-clockwise.
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        final Matrix matrix = new Matrix();
        matrix.setRotate(degrees, pivotX, pivotY);
        // The result is sized to the turned bounds. Example: a 400x300 bitmap turned 90 degrees
        // comes back 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
    }

    public static Bitmap rotateBitmap(final Bitmap bitmap, final int degrees, final float pivotX, final float pivotY, final boolean filter) {
        return rotate(bitmap, degrees, pivotX, pivotY, filter);
    }

    /** Turns the bitmap by the rotation the EXIF data of the file at path asks for. */
    public static Bitmap adjustBitmap(final Bitmap bitmap, final String path, final float pivotX, final float pivotY, final boolean filter) {
        // When getRotationDegrees gives 0 or a multiple of 360, the same bitmap comes back.
        return rotate(bitmap, PhotoUtils.getRotationDegrees(path), pivotX, pivotY, filter);
    }
}
