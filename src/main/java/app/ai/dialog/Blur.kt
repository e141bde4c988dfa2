package app.ai.dialog

import android.content.Context
import android.graphics.Bitmap

/**
 * A blurred copy of [bitmap]: three box-blur passes each way (close to a gaussian blur) of
 * [radius] pixels, taken between 1 and 25. With [recycleInBlur] the source bitmap is recycled.
 */
fun blur(context: Context, bitmap: Bitmap, radius: Int, recycleInBlur: Boolean): Bitmap {
    // The radius is clamped, so 0 or a negative value blurs by 1 and 40 blurs by 25.
    val r = radius.coerceIn(1, 25)
    // The blur works on a mutable ARGB_8888 copy, and the source stays untouched unless it is
    // recycled below.
    val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val w = out.width
    val h = out.height
    val pixels = IntArray(w * h)
    out.getPixels(pixels, 0, w, 0, 0, w, h)
    val tmp = IntArray(w * h)
    // Each round goes from rows into tmp and then from columns back into pixels, so after three
    // rounds the result is in pixels again.
    repeat(3) {
        boxBlur(pixels, tmp, w, h, r, horizontal = true)
        boxBlur(tmp, pixels, w, h, r, horizontal = false)
    }
    out.setPixels(pixels, 0, w, 0, 0, w, h)
    // Nothing is recycled when copy returned the same object or the source is already recycled.
    if (recycleInBlur && out !== bitmap && !bitmap.isRecycled) {
        bitmap.recycle()
    }
    return out
}

/** One box-blur pass of radius [r] along rows or columns, from [src] into [dst]. */
private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
    val lines = if (horizontal) h else w
    val len = if (horizontal) w else h
    // For example, r=2 averages 5 pixels.
    val window = 2 * r + 1
    for (line in 0 until lines) {
        fun index(i: Int): Int {
            // Positions past either end are clamped to the edge pixel. At i=0 with r=2, the first
            // pixel is counted three times.
            val c = i.coerceIn(0, len - 1)
            return if (horizontal) line * w + c else c * w + line
        }
        var a = 0
        var red = 0
        var g = 0
        var b = 0
        for (i in -r..r) {
            val p = src[index(i)]
            a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
        }
        for (i in 0 until len) {
            dst[index(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
            // The window slides one step: the pixel entering on the right is added and the one
            // leaving on the left is dropped.
            val add = src[index(i + r + 1)]
            val remove = src[index(i - r)]
            a += (add ushr 24) - (remove ushr 24)
            red += ((add shr 16) and 0xff) - ((remove shr 16) and 0xff)
            g += ((add shr 8) and 0xff) - ((remove shr 8) and 0xff)
            b += (add and 0xff) - (remove and 0xff)
        }
    }
}
