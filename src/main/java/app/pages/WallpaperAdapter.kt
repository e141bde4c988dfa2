/*
 * Binds each row to the entry of PageLoader.pages at its position. Glide loads the picture from
 * path, or from source when path is null. The list is read on every bind and count, so the adapter
 * keeps no copy, and changes to pages show only after the adapter is notified.
 */
package app.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera.main.R
import com.bumptech.glide.Glide
import model.ImportTask

/** Adapter of the imported pictures ([PageLoader.pages]); a tap hands the picture to [onItemClick]. */
class WallpaperAdapter(private val onItemClick: (ImportTask) -> Unit) :
    RecyclerView.Adapter<WallpaperAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails at inflation if the item layout has no image_view.
         */
        val image: ImageView = view.findViewById(R.id.image_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_picture, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val task = PageLoader.pages[position]
        Glide.with(holder.image).load(task.path ?: task.source).into(holder.image)
        holder.itemView.setOnClickListener { onItemClick(task) }
    }

    override fun getItemCount(): Int = PageLoader.pages.size
}
