/*
 * Sets a chosen bitmap as the home and/or lock-screen wallpaper through a three-choice dialog.
 * showSetDialog wires each dialog button to a coroutine on the main scope that shows a shared
 * loading dialog, does the work and then dismisses it. Lock-screen setting first fits the bitmap
 * on the IO dispatcher through storeBitmap, which leaves the result in wallpaperBitmap. Only then
 * does it call setWallpaperBitmap, which reads that field, so reversing the order would apply the
 * previous image. Home setting goes through SyleVel: it either posts a change event to the running
 * live wallpaper or opens the live wallpaper picker.
 */
package app.lanrotra.engine

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import app.wallpaper.live.R
import app.lanrotra.common.helper.DeviceUtil
import app.media.store.cache.DialogUtil
import app.image.core.ui.LoadingDialog
import app.wallpaper.live.dialog.SetWallpaperDialog
import app.home.model.WallpaperChangeEvent
import app.lanrotra.utils.EventLogger
import app.install.dialog.ToastUtils

import syleVel.SyleVel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class WallpaperSetter {

    /**
     * Display size in real pixels, computed on first use by centerOnScreen or fitBitmapToWallpaper
     * and reused for this object's lifetime.
     */
    private var screenSize: Point? = null
    /**
     * Passed as the crop hint to WallpaperManager.setBitmap; both sizing methods reset it to null,
     * which means the whole bitmap is used.
     */
    private var pendingRect: Rect? = null
    /**
     * Holds the fitted bitmap between storeBitmap and setWallpaperBitmap, which sends this field
     * rather than its argument to the lock screen.
     */
    private var wallpaperBitmap: Bitmap? = null
    /**
     * Reused across showSetDialog calls; each call replaces its three actions so they capture the
     * latest bitmap.
     */
    private var settingDialog: SetWallpaperDialog? = null
    /**
     * Created lazily by whichever action runs and nulled after dismissal, so the next action
     * builds a fresh one.
     */
    private var loadingDialog: LoadingDialog? = null
    private var scope: CoroutineScope? = MainScope()

    /**
     * Home first, then lock screen; used by the "both" action after storeBitmap has filled
     * wallpaperBitmap.
     */
    private fun applyWallpaper(context: Context, bitmap: Bitmap) {
        setHomeWallpaper(context, bitmap)
        setWallpaperBitmap(context, bitmap)
    }

    private fun setWallpaperBitmap(context: Context, bitmap: Bitmap?): Boolean {
        try {
            val wallpaperManager = WallpaperManager.getInstance(context)
            // Only when the device needs screen fitting is the field replaced with a screen-sized
            // copy of the argument; otherwise the value left by storeBitmap is used.
            if (DeviceUtil.needsScreenFit() && bitmap != null) {
                wallpaperBitmap = centerOnScreen(context, bitmap)
            }

            // Below API 24 nothing is set and the method falls through to return false, as it also
            // does when setBitmap throws.
            if (Build.VERSION.SDK_INT >= 24) {
                wallpaperManager.setBitmap(
                    wallpaperBitmap,
                    pendingRect,
                    true,
                    WallpaperManager.FLAG_LOCK
                )
                return true
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Fresh size on every call; getRealSize includes areas covered by system bars.
     */
    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService("window") as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

    fun setHomeWallpaper(context: Context, bitmap: Bitmap){
        app.core.stats.report.EventTracker.Facing.logEvent("cl_setbg", target = "desktop")
        // A running live wallpaper is updated in place through the event, then a fixed one-second
        // loading dialog and a success toast follow.
        if (WallpaperHelper.isLiveWallpaperActive()) {
            SyleVel.reset()
            EventBus.getDefault().post(WallpaperChangeEvent(bitmap, false, false))

            scope?.launch {
                var inLoading = loadingDialog
                if (inLoading == null) {
                    inLoading = LoadingDialog(context)
                    loadingDialog = inLoading
                }

                inLoading.setMessage(R.string.sl)
                DialogUtil.show(inLoading)
                delay(1000L)
                DialogUtil.dismiss(loadingDialog)
                loadingDialog = null
                ToastUtils.showMessageRes(context, R.string.s_toast_success_setup)
            }
        } else {
            // When the live wallpaper is not active, the user is sent to the picker with the
            // bitmap instead.
            SyleVel.controller.showLiveWallpaperPicker(context, bitmap)
        }
    }

    fun showSetDialog(
        context: Context,
        bitmap: Bitmap?,
        source: String? = null,
        isLockPage: Boolean? = false,
        onConfirmCallBack: ((Int) -> Unit)? = null
    ) {
        // Does nothing when there is no bitmap or the context cannot host a dialog fragment.
        if (bitmap != null && context is FragmentActivity) {
            var dialog = settingDialog
            if (dialog == null) {
                dialog = SetWallpaperDialog()
                settingDialog = dialog
            }
            dialog.setLockScreenAction {
                if (isLockPage == true) {
                    app.core.stats.report.EventTracker.Facing.logEvent("wallpaper_static_detail_page", styleSource = "set_lockscreen", from = source)
                } else {
                    app.core.stats.report.EventTracker.Facing.logEvent("cl_setbg", target = "locksreen")
                }
                scope?.launch {
                    var inLoading = loadingDialog
                    if (inLoading == null) {
                        inLoading = LoadingDialog(context)
                        loadingDialog = inLoading
                    }
                    inLoading.setMessage(R.string.sl)
                    DialogUtil.show(inLoading)
                    // Fitting and setting both run off the main thread in this order; the returned
                    // flag decides whether the success toast appears.
                    val booleanValue = withContext(Dispatchers.IO) {
                            storeBitmap(context,bitmap)
                            setWallpaperBitmap(context, bitmap)
                    }
                    DialogUtil.dismiss(loadingDialog)
                    loadingDialog = null
                    if (booleanValue) {
                        ToastUtils.showMessageRes(context, R.string.s_toast_success_setup)
                    }
                }
            }
            // Runs on the caller's thread with no loading dialog of its own; setHomeWallpaper
            // handles any feedback.
            dialog.setWallpaperAction {
                setHomeWallpaper(context, bitmap)
                if (isLockPage == true) {
                    app.core.stats.report.EventTracker.Facing.logEvent("wallpaper_static_detail_page", styleSource = "set_desk_top", from = source)
                }
            }
            dialog.setBothAction {
                if (isLockPage == true) {
                    app.core.stats.report.EventTracker.Facing.logEvent("wallpaper_static_detail_page", styleSource = "set_both", from = source)
                } else {
                    app.core.stats.report.EventTracker.Facing.logEvent("cl_setbg", target = "both")
                }
                scope?.launch {
                    var setWallLoading = loadingDialog
                    if (setWallLoading == null) {
                        setWallLoading = LoadingDialog(context)
                        loadingDialog = setWallLoading
                    }
                    setWallLoading.setMessage(R.string.sl)
                    DialogUtil.show(setWallLoading)
                    // Only the fitting runs on IO here; applyWallpaper then sets both wallpapers
                    // on the main thread and shows no lock-screen toast.
                    withContext(Dispatchers.IO) {
                        storeBitmap(context, bitmap)
                    }
                    applyWallpaper(context, bitmap)
                    DialogUtil.dismiss(loadingDialog)
                    loadingDialog = null
                }
            }
            dialog.show(context.supportFragmentManager, "wallpaperSetting")
        }
    }

    /**
     * Scales the bitmap so it covers the screen, then centres it on a screen-sized canvas,
     * cropping overflow. For example, with a 1080x2400 screen and a 540x1000 bitmap the ratios are
     * 2.0 and 2.4, so the factor is 2.4. The scaled 1296x2400 image is drawn at x = 540 - 648 =
     * -108, losing 108 px on each side.
     */
    fun centerOnScreen(context: Context, bitmap: Bitmap?): Bitmap? {
        pendingRect = null
        if (bitmap == null) {
            return bitmap
        }

        var point = screenSize
        if (point == null) {
            point = getScreenSize(context)
            screenSize = point
        }

        var createBitmap = bitmap
        val max =
            Math.max(point.x * 1.0f / createBitmap.width, point.y * 1.0f / createBitmap.height)
        // An exact factor of 1.0 skips the scaling copy, and the original is drawn directly.
        if (max != 1.0f) {
            val matrix = Matrix()
            matrix.setScale(max, max)
            createBitmap = Bitmap.createBitmap(
                createBitmap,
                0,
                0,
                createBitmap.width,
                createBitmap.height,
                matrix,
                true
            )
        }
        val createBitmap2 = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888)
        Canvas(createBitmap2).drawBitmap(
            createBitmap, point.x / 2.0f - createBitmap.width / 2.0f,
            point.y / 2.0f - createBitmap.height / 2.0f, null as Paint?)
        return createBitmap2
    }

    /**
     * A null argument re-fits the previously stored bitmap. Exceptions are swallowed, which leaves
     * wallpaperBitmap unchanged.
     */
    private fun storeBitmap(context: Context, bitmap: Bitmap?) {
        try {
            wallpaperBitmap = if(bitmap == null){
                fitBitmapToWallpaper(context,wallpaperBitmap)
            }else{
                fitBitmapToWallpaper(context, bitmap)
            }
        } catch (th: Exception) {
        }
    }

    /**
     * Returns a bitmap of the WallpaperManager's desired minimum size with the input scaled to
     * fill it. When EventLogger is disabled, the input is returned untouched and pendingRect is
     * not reset.
     */
    fun fitBitmapToWallpaper(context: Context, bitmap: Bitmap?): Bitmap? {
        if (!EventLogger.isEnabled()) {
            return bitmap
        }
        pendingRect = null
        if (bitmap == null) {
            return bitmap
        }

        val wallpaperManager = WallpaperManager.getInstance(context)
        val createBitmap2 = Bitmap.createBitmap(
            wallpaperManager.desiredMinimumWidth,
            wallpaperManager.desiredMinimumHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(createBitmap2)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        // Versions "1.0.0" and "2.0.0" size the image against the real screen but centre it in the
        // desired wallpaper size. Every other value fills the desired size directly.
        when (EventLogger.getVersion()) {
            "1.0.0", "2.0.0" -> {
                // Scale to cover the screen, then center inside the desired wallpaper size
                var point = screenSize
                if (point == null) {
                    point = getScreenSize(context)
                }
                screenSize = point
                // A cover factor, i.e. the larger of the two ratios, so no edge of the screen is
                // left empty.
                val max =
                    Math.max(point.x * 1.0f / bitmap.width, point.y * 1.0f / bitmap.height)
                val rectF =
                    RectF(0.0f, 0.0f, bitmap.width * max, bitmap.height * max)
                rectF.offset(
                    (wallpaperManager.desiredMinimumWidth - bitmap.width * max) / 2.0f,
                    (wallpaperManager.desiredMinimumHeight - bitmap.height * max) / 2.0f
                )
                canvas.drawBitmap(bitmap, rect, rectF, null)
            }
            else -> {
                //屏幕宽高比宽
                if (wallpaperManager.desiredMinimumWidth * 1.0F / wallpaperManager.desiredMinimumHeight > bitmap.width * 1.0F / bitmap.height) {
                    //计算缩放比例
                    val max = wallpaperManager.desiredMinimumWidth * 1.0F / bitmap.width
                    // The desired area is wider than the bitmap, so width decides the factor and
                    // the image is centred vertically, with the top and bottom cropped.
                    val rectF = RectF(0f,0f,bitmap.width * max,bitmap.height *max)
                    rectF.offset(0f, (wallpaperManager.desiredMinimumHeight - bitmap.height *max)/2)
                    canvas.drawBitmap(bitmap, rect, rectF, null)
                } else {//屏幕宽高比高
                    // Height decides the factor and the image is centred horizontally. For
                    // example, with a desired size of 1080x1920 and a 1000x1000 bitmap, the factor
                    // is 1.92. The image becomes 1920x1920 and is offset x = (1080 - 1920) / 2 =
                    // -420.
                    val max = wallpaperManager.desiredMinimumHeight * 1.0F / bitmap.height
                    val rectF = RectF(0f,0f,bitmap.width * max,bitmap.height *max)
                    val i = (wallpaperManager.desiredMinimumWidth - bitmap.width *max)/2
                    rectF.offset(i.toFloat(),0f)
                    canvas.drawBitmap(bitmap, rect, rectF, null)
                }
            }
        }
        return createBitmap2
    }

}
