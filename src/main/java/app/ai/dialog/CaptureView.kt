package app.ai.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * A bitmap of what [view] draws at its present size, or null when it has not been laid out yet.
 */
fun captureView(view: View): Bitmap? {
    // createBitmap rejects a zero width or height, so an unmeasured view gives null instead.
    if (view.width <= 0 || view.height <= 0) {
        return null
    }
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
