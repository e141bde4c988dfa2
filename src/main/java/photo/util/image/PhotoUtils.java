package photo.util.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Photo orientation helpers for the editors: the rotation a photo's EXIF data asks for, and
 * rotating or mirroring a bitmap. Several editors name these under their own method names.
 */
public final class PhotoUtils {
    private PhotoUtils() {
    }

    /** The file path behind a content URI, or null when the provider has none. */
    public static String getRealPath(final Context context, final Uri uri) {
        if (uri == null) return null;
        // A file URI carries the path itself, so no provider is queried.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The query can return null, and a provider without a DATA column may throw; both cases
        // end in null. The cursor is closed either way.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the column is absent.
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // no path column
        }
        return null;
    }

    /** Clockwise degrees (0, 90, 180 or 270) the photo must be turned to stand upright. */
    public static int getRotationDegrees(final Context context, final Uri uri) {
        // A null stream or any failure reading EXIF gives 0, so the photo is left as it is.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return 0;
            return degreesOf(new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Alias of getRotationDegrees(Context, Uri).
     */
    public static int getRotationAmount(final Context context, final Uri uri) {
        return getRotationDegrees(context, uri);
    }

    public static int getOrientation(final Context context, final Uri uri) {
        return getRotationDegrees(context, uri);
    }

    public static int getRotation(final Context context, final Uri uri) {
        return getRotationDegrees(context, uri);
    }

    /** Clockwise degrees the image file at the path must be turned; 0 without a readable file. */
    public static int getRotationDegrees(final String path) {
        if (path == null) return 0;
        try {
            return degreesOf(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Mirrored orientations keep only their turn and lose the mirror. For example, TRANSPOSE gives
     * 90, FLIP_VERTICAL gives 180, and FLIP_HORIZONTAL gives 0.
     */
    private static int degreesOf(final int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    /** The bitmap turned clockwise by the given degrees. */
    public static Bitmap rotate(final Bitmap bitmap, final int degrees) {
        // Any multiple of 360, including 0 and -360, returns the same bitmap with no copy. Other
        // angles return a new bitmap and leave the input untouched.
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateImage(final Bitmap bitmap, final int degrees) {
        return rotate(bitmap, degrees);
    }

    /** The bitmap scaled by sx, sy: (-1, 1) mirrors it left to right, (1, -1) top to bottom. */
    public static Bitmap flip(final Bitmap bitmap, final int sx, final int sy) {
        if (bitmap == null) return null;
        final Matrix matrix = new Matrix();
        // The factors are ints, so only whole scales apply. (1, 1) still makes a copy, and (2, 1)
        // doubles the width.
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap reverseImage(final Bitmap bitmap, final int sx, final int sy) {
        return flip(bitmap, sx, sy);
    }
}
