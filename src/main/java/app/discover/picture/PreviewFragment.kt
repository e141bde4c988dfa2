/*
 * Preview screen built on PicturePreviewFragment. newInstance stores the tapped position and
 * wallpaper list as arguments, and initViews adds disabled background clicks on top of the parent
 * setup. updateVisibility is overridden to do nothing. viewCache is emptied when the view is
 * destroyed.
 */
package app.discover.picture

import android.os.Bundle
import android.view.View
import app.ai.model.WallpaperItem
import java.io.Serializable

class PreviewFragment : PicturePreviewFragment() {
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        fun newInstance(clickPosition: Int, works: List<WallpaperItem>?): PreviewFragment {
            val fragment = PreviewFragment()
            val args = Bundle()
            args.putInt("currentPosition", clickPosition)
            args.putSerializable("works", works as Serializable)
            fragment.arguments = args
            return fragment
        }


    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        disableBackgroundClick()
    }

    override fun updateVisibility() {
        // Visibility is left unchanged in this preview.
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the parent teardown, so cached views are dropped only once that teardown is
        // done.
        clearViewCache()
    }
}
