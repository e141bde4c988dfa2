package com.ai.install

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Screen capture: draws a view (e.g. the window's decor view) into a bitmap of its size. */
object AdCallback {
    fun captureBitmap(view: View?): Bitmap? {
        // A view that isn't laid out yet (zero size) can't be drawn, so the result is null.
        if (view == null || view.width <= 0 || view.height <= 0) return null
        return try {
            // At 4 bytes per pixel, a 1080×2400 view needs about 10 MB. On OutOfMemoryError the
            // caller gets null.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        } catch (e: OutOfMemoryError) {
            null
        }
    }
}
