package wallpaper.live.render

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import app.core.internal.AppUtils

/**
 * What the live wallpaper renders with: the surface area (the whole screen) and the background
 * picture (the wallpaper now set). Each is read on first use and kept.
 */
object Live {
    private var rect: Rect? = null
    private var bitmap: Bitmap? = null

    /**
     * Kept after the first read, so a later rotation or screen size change is not seen.
     */
    fun surfaceRect(): Rect = rect ?: AppUtils.getContext().resources.displayMetrics.let {
        Rect(0, 0, it.widthPixels, it.heightPixels)
    }.also { rect = it }

    /**
     * A non-bitmap wallpaper or a failure gives null, which is not kept: the next call tries
     * again.
     */
    fun backgroundBitmap(): Bitmap? = bitmap ?: runCatching {
        (WallpaperManager.getInstance(AppUtils.getContext()).drawable as? BitmapDrawable)?.bitmap
    }.getOrNull().also { bitmap = it }
}
