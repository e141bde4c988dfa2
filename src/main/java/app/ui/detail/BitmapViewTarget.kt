/*
 * A Glide target that sets each bitmap it receives as the home wallpaper, using the context of the
 * view it was built with.
 */
package app.ui.detail

import android.graphics.Bitmap
import android.view.View
import app.lanrotra.engine.WallpaperSetter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapViewTarget(private val view: View) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        WallpaperSetter().setHomeWallpaper(view.context, resource)
    }
}
