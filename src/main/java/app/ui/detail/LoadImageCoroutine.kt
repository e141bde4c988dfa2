/*
 * Loads the fragment's imageUrl as a bitmap with Glide and hands it to BitmapViewTarget.
 */
package app.ui.detail

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

suspend fun loadImage(view: View, fragment: ResultFragment) {
    // A null imageUrl becomes an empty string; DATA caches the fetched source data on disk.
    Glide.with(view.context).asBitmap().load(fragment.imageUrl ?: "").diskCacheStrategy(DiskCacheStrategy.DATA).into(BitmapViewTarget(view))
}
