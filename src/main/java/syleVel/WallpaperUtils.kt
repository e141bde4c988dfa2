package syleVel

import android.app.Activity
import app.data.store.cache.json.WallpaperSetter
import app.install.dialog.ToastUtils
import com.bumptech.glide.Glide

/** Sets a picture, given by its address or file path, as the home-screen wallpaper. */
class WallpaperUtils {
    companion object {
        fun setWallpaper(activity: Activity, url: String?) {
            // A null url becomes empty, which open ignores.
            open(activity, url ?: "")
        }

        /** Fetches the picture off the main thread, sets it and tells the user how it went. */
        fun open(activity: Activity, path: String) {
            if (path.isEmpty()) return
            val context = activity.applicationContext
            Thread {
                val done = try {
                    // submit().get() blocks until the picture is loaded, hence the background
                    // thread; Glide does not allow get() on the main thread.
                    val bitmap = Glide.with(context).asBitmap().load(path).submit().get()
                    WallpaperSetter.INSTANCE.setWallpaper(context, bitmap)
                } catch (e: Exception) {
                    false
                }
                activity.runOnUiThread { ToastUtils.showToast(context, if (done) "设置成功" else "设置失败") }
            }.start()
        }
    }
}
