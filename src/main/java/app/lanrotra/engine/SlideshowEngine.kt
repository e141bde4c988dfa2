/*
 * Live-wallpaper engine that draws one bitmap centre-cropped to the canvas and, when the stored
 * subscription setting is enabled, cycles through subscribed picture paths on a Timer. It
 * registers with EventBus when the surface is created and unregisters in onRelease; a
 * WallpaperChangeEvent either hands over a bitmap or restarts the slideshow. The Timer thread, the
 * loadBitmap callback and the main-thread handlers all write currentBitmap, needsRescale and
 * listIndex. Drawing happens only in drawFrame, reached from visibility changes and after each
 * loaded picture.
 */
package app.lanrotra.engine

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import app.core.Facing.Facing.GsonProvider
import app.data.local.prefs.KeyValueStore
import app.lanrotra.dialog.StatusItem
import app.wallpaper.live.engine.SurfaceEngineBase
import app.home.model.WallpaperChangeEvent
import app.media.store.cache.ScreenUtils
import syleVel.SyleVel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.internal.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.ui.detail.Picture as SubscribeSetting

class SlideshowEngine(
    holder: SurfaceHolder
) : SurfaceEngineBase(holder) {

    private val paint = Paint()
    private val srcRect = Rect()
    private val dstRect = Rect()

    private var currentBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null

    /**
     * Runs on the main dispatcher; onRelease cancels it, stopping a startSlideshow still in
     * progress.
     */
    private var job = MainScope()

    /**
     * Set whenever currentBitmap changes, so the next drawFrame crops a new scaledBitmap once
     * instead of on every frame.
     */
    private var needsRescale = true

    private var imagePaths: List<String>? = null

    private var timer: Timer? = null
    private var listIndex = 0
    /**
     * listIndex is the next path to show; pageIndex is the position read from and written to
     * key_loop_last_index.
     */
    private var pageIndex = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWallpaperConfig(event: WallpaperChangeEvent) {
        // The old timer is stopped first so a restart does not leave two timers advancing the same
        // index.
        timer?.cancel()
        // A content or loop-mode change restarts from the first picture and stores 0 as the saved
        // position.
        if (event.contentUpdate || event.isSwitchLoopStatus) {
            listIndex = 0
            pageIndex = 0
            StatusItem.HELPER.putInt(AppUtils.getContext(), "key_loop_last_index", listIndex)
        }
        // A supplied bitmap is only swapped in for the next drawFrame; the timer cancelled above
        // is not restarted on this path.
        if (event.bitmap != null) {
            currentBitmap = event.bitmap
            needsRescale = true
        } else {
            startSlideshow()
        }
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        EventBus.getDefault().register(this)
        startSlideshow()
    }

    override fun onSurfaceChanged(holder: SurfaceHolder) {

    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {

    }

    private fun drawFrame() {
        // Returns before locking when the surface is gone or invalid.
        if (holder.surface?.isValid != true) return
        val canvas = holder.lockCanvas() ?: return

        val bitmap = currentBitmap

        // The locked canvas must still be posted even with nothing to draw, or the surface stays
        // locked.
        if (bitmap == null || bitmap.isRecycled) {
            holder.unlockCanvasAndPost(canvas)
            return
        }

        // With srcRect covering the whole scaled bitmap, the crop is stretched over the full
        // canvas.
        dstRect.set(0, 0, canvas.width, canvas.height)

        runCatching {
            if (needsRescale) {
                scaledBitmap = WallpaperHelper.HELPER.centerCrop(currentBitmap!!, canvas.width, canvas.height)
                needsRescale = false

            }
            scaledBitmap?.let {
                srcRect.set(0, 0, it.width, it.height)
                canvas.drawBitmap(it, srcRect, dstRect, paint)
            }
        }
        // Posting is outside runCatching, so the canvas is posted even if cropping or drawing
        // throws.
        holder.unlockCanvasAndPost(canvas)

    }

    private fun startSlideshow() {
        job.launch {
            // Start picture: a shared bitmap first, else the wallpaper currently set; a bitmap
            // already held is kept.
            if (currentBitmap == null) {
                currentBitmap = SyleVel.getSharedBitmap()
            }
            if (currentBitmap == null) {
                currentBitmap = WallpaperHelper.HELPER.getCurrentWallpaperBitmap()
            }
            val settingJson = KeyValueStore.getInstance().getString("subscribeSettingKey")
            // When no setting is stored and the parse yields null, the safe call below treats it
            // as disabled.
            val userPicture = GsonProvider.getGson().fromJson(settingJson, SubscribeSetting::class.java)
            if (userPicture?.enabled == true) {
                withContext(Dispatchers.IO) {
                    // The path list is read on the IO dispatcher; the rest of the block resumes on
                    // main.
                    imagePaths = WallpaperHelper.HELPER.getSubscribedTitles()
                }
                // With no paths no timer is created and the start picture stays.
                if (imagePaths.isNullOrEmpty()) return@launch
                // type 2 plays the pictures in random order, otherwise the saved position is resumed
                val isShuffle = userPicture.type == 2L
                val delayTime = userPicture.interval
                // In shuffle mode this saved position is read but listIndex keeps its current
                // value.
                pageIndex = StatusItem.HELPER.getInt(AppUtils.getContext(), "key_loop_last_index")
                if (isShuffle) {
                    imagePaths = imagePaths!!.shuffled()
                } else {
                    listIndex = pageIndex
                }
                timer = Timer()
                // Delay 0 shows a picture at once, then one every interval milliseconds; e.g. an
                // interval of 60000 changes it once a minute.
                timer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // A tick advances only when both ScreenUtils checks pass; otherwise it is
                        // skipped and listIndex stays.
                        if (ScreenUtils.memoryCache(AppUtils.getContext()) &&
                            ScreenUtils.prefStore(AppUtils.getContext())
                        ) {
                            try {
                                // Wraps after the last path, so with 3 paths the order is 0, 1, 2,
                                // 0.
                                if (listIndex >= imagePaths!!.size) {
                                    listIndex = 0
                                }
                                val path = imagePaths!![listIndex]
                                // The callback swaps in the loaded picture and draws it; listIndex
                                // advances as soon as the load is requested.
                                WallpaperHelper.HELPER.loadBitmap(path) {
                                    currentBitmap = it
                                    needsRescale = true
                                    drawFrame()
                                }
                                listIndex++
                            } catch (e: Exception) {

                            }
                        }
                    }
                }, 0, delayTime)
            }
        }
    }

    fun redraw() {
        drawFrame()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Becoming visible redraws the held picture; hiding draws nothing.
        if (visible) redraw()
    }

    override fun onRelease() {
        super.onRelease()
        // Cancelling the scope and timer stops further loads before the position is saved and
        // event delivery ends.
        job.cancel()
        timer?.cancel()
        StatusItem.HELPER.putInt(AppUtils.getContext(), "key_loop_last_index", pageIndex)
        EventBus.getDefault().unregister(this)
    }

}
