package pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera.main.R
import app.data.wallpaper.PictureWallpaper
import app.pages.PageLoader2
import com.bumptech.glide.Glide

/**
 * Adapter of the wallpaper grid over [PageLoader2.pages]: a tap opens the wallpaper
 * ([onItemClick]); a long press imports it into the app's own pictures ([onSetClick], with false:
 * no new template).
 */
class AdCallback(
    private val onItemClick: (PictureWallpaper) -> Unit,
    private val onSetClick: (PictureWallpaper, Boolean) -> Unit
) : RecyclerView.Adapter<AdCallback.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Fails at once if the layout lacks image_view.
         */
        val image: ImageView = view.findViewById(R.id.image_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_picture, parent, false))

    /**
     * Items are read straight from PageLoader2.pages, so that list must not change without
     * notifying this adapter.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val picture = PageLoader2.pages[position]
        Glide.with(holder.image).load(picture.url).into(holder.image)
        // Listeners are set again on every bind, so a reused holder acts on its current picture.
        holder.itemView.setOnClickListener { onItemClick(picture) }
        holder.itemView.setOnLongClickListener {
            onSetClick(picture, false)
            // Returning true consumes the long press, so no tap follows it.
            true
        }
    }

    override fun getItemCount(): Int = PageLoader2.pages.size
}
