/*
 * Shows the device's media albums as tabbed pages, one grid of thumbnails per album, once the user
 * grants storage read access. The activity asks for the permission first, then loads the video
 * albums followed by the image albums and gives each album its own pager page. Each page gets its
 * album through its arguments bundle and lays the album's items out in a three-column grid.
 * Tapping a cell opens a dialog that starts a viewer or an editor for that photo or video. Before
 * Android Q, Glide loads the thumbnails; from Q on, the content resolver loads them on a shared
 * thread pool, and a view tag stops a late result from landing on a reused cell.
 */
package syleVel

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.camerax.R
import app.media.store.Video as AdCallback
import app.media.store.MediaFolder as Facing
import app.media.store.MediaItem
import app.media.store.MediaRepository
import app.media.store.Photo
import app.camerax.ui.AlbumBinding
import app.camerax.ui.AlbumListItemBinding
import app.camerax.ui.AlbumPagerBinding
import app.ui.view.internal.ActionHolder as ScreenUtils
import app.shared.util.common.ThreadUtils
import com.bumptech.glide.Glide
import java.io.IOException
import app.lib.permission.BadgeModel as OnPermissionCallback
import app.lib.permission.HttpClient as XXPermissions
import ui.base.BindingActivity
import ui.base.BindingFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.common.ui.dialog.option.OptionDialog
import app.ui.component.ViewHelper.click

/**
 * An activity (through BindingActivity) that owns the album pager and the coroutine scope used to
 * load the albums.
 */
class MediaAlbumFragment : BindingActivity<AlbumPagerBinding>() {

    /**
     * Main-thread coroutine scope for the album load; it lives as long as the activity.
     */
    private val scope = MainScope()


    override fun onDestroy() {
        // Cancelling before super stops a pending album load from setting an adapter on the pager
        // of an activity that is going away.
        scope.cancel()
        super.onDestroy()
    }

    override fun inflateBinding(inflater: LayoutInflater): AlbumPagerBinding = AlbumPagerBinding.inflate(inflater)

    override fun setupViews(binding: AlbumPagerBinding, savedInstanceState: Bundle?) {
        // Nothing is loaded until the permission result arrives; both a denial and a grant that is
        // not complete close the activity.
        XXPermissions.with(this).apply {
            permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        scope.launch {
                            // List concatenation puts every video album before every image album,
                            // so pages and tabs follow that order; for example, 2 video albums and
                            // 3 image albums give video pages 0–1 and image pages 2–4.
                            val albums = MediaRepository.getVideos(this@MediaAlbumFragment) + MediaRepository.getImages(this@MediaAlbumFragment)

                            binding.pager.apply {
                                // Page count, page content and tab titles all index the same list,
                                // so page n always shows albums[n].
                                adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                                    override fun getCount(): Int = albums.size
                                    // The album travels through newInstance's arguments, so a page
                                    // that the fragment manager rebuilds still has it.
                                    override fun getItem(position: Int): Fragment = AlbumDetailFragment.newInstance(albums[position])
                                    override fun getPageTitle(position: Int): CharSequence = albums[position].name
                                }
                            }
                            // Runs after the adapter is set, so the tab layout builds one tab per
                            // page from getPageTitle.
                            binding.tabs.setupWithViewPager(binding.pager)
                        }
                    } else {
                        finish()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    finish()
                }
            })
        }
    }

    /**
     * One pager page, holding the grid of items in a single album.
     */
    class AlbumDetailFragment : BindingFragment<AlbumBinding>() {

        companion object {

            /**
             * The album goes into the arguments and not into a field, because a fragment that the
             * system restores is rebuilt by its no-argument constructor and keeps only its
             * arguments.
             */
            fun newInstance(album: Facing<out MediaItem>) = AlbumDetailFragment().apply {
                arguments = bundleOf("MEDIA_ALBUM" to album)
            }
        }

        // Formats a duration in milliseconds as [HH:]MM:SS.
        private fun Long.formatMillis(): String {
            // Despite their names, day holds the whole hours within a 24-hour span, hour the
            // minutes within the hour, and min the seconds within the minute; for example,
            // 3,725,000 ms gives 1, 2 and 5.
            val day = this % (24 * 3600 * 1000) / (3600 * 1000)
            val hour = this % (3600 * 1000) / (60 * 1000)
            val min = this % (60 * 1000) / 1000

            // Each part below 10 gets a leading zero, so 5 becomes "05".
            val dayHeader = if (day < 10) {
                "0$day"
            } else {
                "$day"
            }
            val hourHeader = if (hour < 10) {
                "0$hour"
            } else {
                "$hour"
            }
            val minHeader = if (min < 10) {
                "0$min"
            } else {
                "$min"
            }
            // The leading part is dropped when it is zero: 125,000 ms gives "02:05", while
            // 3,725,000 ms gives "01:02:05".
            return if (day == 0L) {
                "$hourHeader:$minHeader"
            } else {
                "$dayHeader:$hourHeader:$minHeader"
            }
        }

        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
            AlbumBinding.inflate(inflater)

        override fun onBindingCreated(binding: AlbumBinding, savedInstanceState: Bundle?) {
            // The !! throws if the fragment was created without newInstance, because the album is
            // then missing from the arguments.
            val album = requireArguments().getParcelable<Facing<MediaItem>>("MEDIA_ALBUM")!!


            binding.recyclerView.apply {
                // Three columns; each cell is sized to a third of the screen width in
                // onBindViewHolder.
                layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                adapter = object : RecyclerView.Adapter<MediaViewHolder>() {
                   override fun getItemCount(): Int = album.items.size

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
                        return MediaViewHolder.create(context)
                    }

                    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
                        // Square cell edge of one third of the screen width, so 1080 px gives 360
                        // px; the thumbnail is requested at this same size.
                        val mediaSize = (ScreenUtils.screenWidth() / 3f).toInt()
                        val contentParams = holder.binding.content.layoutParams as FrameLayout.LayoutParams
                        contentParams.width = mediaSize
                        contentParams.height = mediaSize
                        holder.binding.content.layoutParams = contentParams


                        // The item's type decides whether the duration label shows and which pair
                        // of dialog options a click offers.
                        val exalteAlbum = album.items[position]
                        when (exalteAlbum) {
                            is Photo -> {
                                holder.binding.duration.isVisible = false
                                holder.bindThumbnail(context, exalteAlbum.uri, mediaSize, position)
                            }
                            is AdCallback -> {
                                holder.binding.duration.isVisible = true
                                holder.bindThumbnail(context, exalteAlbum.uri, mediaSize, position)
                                holder.binding.duration.text = exalteAlbum.duration.formatMillis()
                            }
                        }

                        holder.itemView.click {
                            when (exalteAlbum) {
                                is Photo -> {
                                    OptionDialog.Builder(requireActivity()).apply {
                                        // Each option dismisses the dialog before it starts the
                                        // viewer or the editor for the item captured at bind time.
                                        addItem(context.getString(R.string.nc_camerax_view_image)) { dialog, _ ->
                                            dialog.dismiss()
                                            PhotoViewActivity.Companion.start(context, exalteAlbum)
                                        }
                                        addItem(context.getString(R.string.nc_camerax_edit_image)) { dialog, _ ->
                                            dialog.dismiss()
                                            PhotoEditActivity.start(context, exalteAlbum)
                                        }
                                        setTitle(R.string.nc_camerax_please_choose)
                                    }.create().show()
                                }
                                is AdCallback -> {
                                    OptionDialog.Builder(requireActivity()).apply {
                                        addItem(context.getString(R.string.nc_camerax_play_video)) { dialog, _ ->
                                            dialog.dismiss()
                                            VideoPlayerActivity.Companion.start(context, exalteAlbum)
                                        }
                                        addItem(context.getString(R.string.nc_camerax_edit_video)) { dialog, _ ->
                                            dialog.dismiss()
                                            VideoEditActivity.Companion.start(context, exalteAlbum)
                                        }
                                        setTitle(R.string.nc_camerax_please_choose)
                                    }.create().show()
                                }
                            }
                        }
                    }

                    // Before Q this cancels the cell's Glide request and frees its image; from Q
                    // on, clearImage does nothing, and the position tag set in bindThumbnail keeps
                    // stale results out.
                    override fun onViewRecycled(holder: MediaViewHolder) {
                        holder.clearImage()
                        super.onViewRecycled(holder)
                    }
                }
            }
        }

        /**
         * Holds one grid cell and loads its thumbnail in one of two ways, chosen by the Android
         * version.
         */
        private class MediaViewHolder(val binding: AlbumListItemBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                /**
                 * One pool shared by every holder, with one thread per available processor, so
                 * thumbnail loads run off the main thread and in parallel.
                 */
                private val executor = ThreadUtils.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

                fun create(context: Context): MediaViewHolder {
                    val binding = AlbumListItemBinding.inflate(LayoutInflater.from(context))
                    return MediaViewHolder(binding)
                }
            }

            fun clearImage() {
                // Only the Glide path has a request to clear; the Q-and-later path sets a bitmap
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Glide.with(binding.thumbnail).clear(binding.thumbnail)
                }
            }

            fun bindThumbnail(context: Context, uri: Uri, mediaSize: Int, position: Int) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Records the position that the cell now shows; a later bind overwrites it,
                    // and that is how a late result for an earlier position is recognised.
                    binding.thumbnail.setTag(R.id.nc_camerax_list_thumbnail, position)
                    executor.execute {
                        val thumbnail = try {
                            // ContentResolver.loadThumbnail needs API 29, hence the version check;
                            // the requested size is the cell edge.
                            context.contentResolver.loadThumbnail(uri, Size(mediaSize, mediaSize), null)
                        } catch (e: IOException) {
                            // On IOException the task ends without touching the view, so the cell
                            // keeps whatever image it already had.
                            return@execute
                        }
                        ThreadUtils.postToMain {
                            // Skip a thumbnail that arrives after the holder was bound to another position.
                            if (position == binding.thumbnail.getTag(R.id.nc_camerax_list_thumbnail).toString().toInt()) {
                                binding.thumbnail.setImageBitmap(thumbnail)
                            }
                        }
                    }
                } else {
                    // Before Q, Glide loads the uri and cancels any earlier request into the same
                    // view, so no tag check is needed here.
                    Glide.with(binding.thumbnail)
                        .load(uri)
                        .into(binding.thumbnail)
                }
            }
        }
    }
}
