/*
 * Draws one bitmap onto a wallpaper surface, decoding a drawable resource on the IO dispatcher
 * when none was given. onSurfaceCreated fills in bitmap and redraws, and onVisibilityChanged
 * redraws when shown. drawFrame locks the canvas, builds scaledBitmap and bitmapRect the first
 * time, draws, then posts. scaledBitmap is never cleared here, so later frames reuse the first
 * crop even if the canvas size changes. onSurfaceDestroyed logs an event through TextFormatter and
 * stores a flag in KeyValueStore.
 */
package app.lanrotra.engine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import app.data.local.prefs.KeyValueStore
import app.core.stats.report.EventTracker.Facing as TextFormatter
import app.wallpaper.live.engine.SurfaceEngineBase
import app.core.internal.AppUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanroTraEngine(holder: SurfaceHolder, var bitmap: Bitmap?) : SurfaceEngineBase(holder) {

    val screenRect = Rect()
    val bitmapRect = Rect()
    val paint = Paint().apply { isAntiAlias = true }
    var scaledBitmap: Bitmap? = null

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        MainScope().launch {
            // Falls back to the bundled image when no bitmap was supplied
            if (bitmap == null) {
                val decoded = withContext(Dispatchers.IO) {
                    BitmapFactory.decodeResource(
                        AppUtils.getContext().resources,
                        app.wallpaper.live.R.drawable.evil_eye
                    )
                }
                // bitmap is rechecked after the IO switch so a bitmap set during decoding is kept
                // over the decoded one.
                if (bitmap == null) bitmap = decoded
                // Only this branch draws, so a supplied bitmap is first drawn on visibility.
                redraw()
            }
        }
    }

    fun drawFrame(): Boolean {
        val surface = holder.surface
        // redraw ignores this false result, so the frame is skipped.
        if (surface == null || !surface.isValid) return false
        val canvas: Canvas? = holder.lockCanvas()
        canvas ?: return false

        screenRect.set(0, 0, canvas.width, canvas.height)
        bitmap?.let { originalBitmap ->
            if (!originalBitmap.isRecycled && scaledBitmap == null) {
                val scaled = WallpaperHelper.centerCrop(originalBitmap, canvas.width, canvas.height)
                scaledBitmap = scaled
                if (scaled != null) {
                    bitmapRect.set(0, 0, scaled.width, scaled.height)
                } else {
                    // With a null crop the whole original is the source; a 1000x500 bitmap on a
                    // 1080x1920 canvas is stretched from (0,0,1000,500) to (0,0,1080,1920).
                    bitmapRect.set(0, 0, originalBitmap.width, originalBitmap.height)
                }
            }
        }

        if (scaledBitmap != null && scaledBitmap?.isRecycled == false) {
            canvas.drawBitmap(scaledBitmap!!, bitmapRect, screenRect, paint)
        } else if (bitmap != null && bitmap?.isRecycled == false) {
            canvas.drawBitmap(bitmap!!, bitmapRect, screenRect, paint)
        }

        val surface2 = holder.surface
        val surfaceValid = surface2 != null && surface2.isValid
        // The canvas is unlocked even then; an invalid surface or a failing unlock is reported as
        // false instead of being thrown.
        return runCatching { holder.unlockCanvasAndPost(canvas) }.isSuccess && surfaceValid
    }

    override fun onSurfaceChanged(holder: SurfaceHolder) {}

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        val testMode = KeyValueStore.getInstance().getBoolean("log_wallpaper_service", false)
        // The event is logged only once
        if (!testMode && WallpaperHelper.isLiveWallpaperActive()) {

            // Setting the flag after logging makes later destroys skip this block.
            TextFormatter.logEvent("LanroTra", status = "true")
            KeyValueStore.getInstance().putBoolean("log_wallpaper_service", true)

        }
    }

    fun redraw() {
        drawFrame()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) redraw()
    }
}
