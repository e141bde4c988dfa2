/*
 * Binds a SelectedEvriFen to the item_picture layout. A tap calls itemClickListener. A long press
 * hands the predicate's result back to Android as the consumed flag. The selected state follows
 * item.selected. item.type chooses between a fixed icon and a circle-cropped Glide image of the
 * record's local file.
 */
package app.history.ui

import android.view.ViewGroup
import android.widget.ImageView
import com.ai.R
import app.emoji.picture.SelectedEvriFen
import app.media.store.cache.ScreenUtils
import app.ui.component.ViewHelper.bindClick
import app.ui.component.adapter.ItemBinder
import app.ui.component.adapter.ItemViewHolder
import com.bumptech.glide.Glide

class ImageItemBinder(val itemClickListener: (SelectedEvriFen) -> Unit, private val longClickPredicate: (SelectedEvriFen) -> Boolean) : ItemBinder<SelectedEvriFen>() {
    override fun getLayoutId(): Int = R.layout.item_picture

    override fun bindItem(item: SelectedEvriFen, holder: ItemViewHolder) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.image_view)!!
        imageView.bindClick { itemClickListener(item) }
        // Returning true marks the long press as handled. Returning false lets Android treat it as
        // not consumed.
        imageView.setOnLongClickListener { v -> longClickPredicate(item) }
        imageView.isSelected = item.selected
        // Type 1 shows the built-in icon, type 2 loads the record's image.
        when (item.type) {
            1 -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.setImageResource(R.drawable.icon_default_picture)
                val lp = imageView.layoutParams as ViewGroup.MarginLayoutParams
                // Adds a 20 dp start margin, converted to pixels by ScreenUtils.dpToPx.
                lp.marginStart = ScreenUtils.dpToPx(imageView.context, 20f)
                imageView.layoutParams = lp
            }

            2 -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // With a null path nothing is loaded and the view keeps its previous image. Types
                // other than 1 and 2 change neither the image nor the scale type.
                item.record.userLocalFilePath?.let {
                    Glide.with(imageView).load(it).circleCrop().into(imageView)
                }
            }

        }
    }
}
