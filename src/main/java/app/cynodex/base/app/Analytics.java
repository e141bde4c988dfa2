package app.cynodex.base.app;

import android.media.ExifInterface;

/**
 * Reads the EXIF orientation of an image file as degrees of rotation (0, 90, 180 or 270).
 */
public final class Analytics {

    private Analytics() {
    }

    /** Degrees the picture at {@code path} must be turned to stand upright; 0 when unknown. */
    public static int instance(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
