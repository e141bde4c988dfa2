package noncommercial.camerax;

import android.graphics.Bitmap;

/**
 * An editor page of the photo editor: the host reads the edited picture from it to save it.
 * Null when the page has no picture yet.
 */
public interface PhotoGenerator {
    /**
     * Callers must handle a null result before saving.
     */
    Bitmap getBitmap();
}
