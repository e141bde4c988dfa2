/*
 * Shows a three-column grid of the device's media so the user can pick one item to edit, or can
 * switch to taking a new photo instead. On setup it asks for storage read permission. Once that is
 * granted, a main-scope coroutine flattens the albums into one list and attaches a grid adapter; a
 * refusal closes the screen. Tapping a cell opens PhotoEditActivity with that item and the launch
 * edit type, then finishes this screen. On API 29 and above, thumbnails are decoded on a shared
 * thread pool and posted back only if the cell's tag still matches; older releases hand loading to
 * Glide.
 */
package camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.camera.wallpaper.ViewIds
import app.camera.binding.AlbumListItemBinding
import app.camera.wallpaper.binding.StatusItem
import request.PermissionUtils
import app.common.ui.ext.applyInsets
import app.common.ui.ext.applyTheme
import app.lib.permission.BadgeModel
import app.lib.permission.HttpClient as PermissionRequest
import app.ui.view.internal.ActionHolder as DensityUtils
import app.shared.util.common.ThreadUtils
import com.bumptech.glide.Glide
import java.io.IOException
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.media.store.MediaRepository as AlbumLoader
import app.media.store.Photo
import ui.base.BindingActivity

class SelectPhotoActivity : BindingActivity<StatusItem>() {

    companion object Launcher {
        /**
         * Passes editType under the edit_type extra, which setupViews reads back with a default of
         * 0 when it is absent.
         */
        fun start(context: Context, editType: Int) {
            val intent = Intent(context, SelectPhotoActivity::class.java)
            intent.putExtra("edit_type", editType);
            context.startActivity(intent)
        }
    }
    /**
     * Runs the album load on the main thread; onDestroy cancels it so that a pending load ends
     * with the activity.
     */
    val scope: CoroutineScope = MainScope()
    /**
     * Only forwarded to PhotoEditActivity or TakePhotoActivity; it is 0 when the launching intent
     * had no edit_type extra.
     */
    private var editType = 0
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
    override fun setupViews(binding: StatusItem, savedInstanceState: Bundle?) {
        applyInsets(this)
        applyTheme(this)
        editType = intent.getIntExtra("edit_type", 0)
        // The grid is built only inside the granted callback, so nothing is shown until
        // READ_EXTERNAL_STORAGE is held.
        PermissionRequest.with(this).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).request(object : BadgeModel {
            override fun onGranted(granted: List<String>, isAll: Boolean) {
                // Any outcome short of all requested permissions being granted closes the screen
                // through the else branch.
                if (isAll) {
                    scope.launch {
                        val albumList = AlbumLoader.getVideos(this@SelectPhotoActivity)
                        val list = ArrayList<Photo>()
                        // Albums are flattened in order, so a photo's grid position is its album's
                        // offset plus its index; with albums of 4 and 2 items, the second album's
                        // first photo lands at position 4.
                        for (album in albumList) {
                            list.addAll(album.items)
                        }
                        binding.recyclerView.apply {
                            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                            adapter = object : RecyclerView.Adapter<ThumbnailViewHolder>() {
                                override fun getItemCount(): Int {
                                    return list.size
                                }

                                // Clears any pending Glide request before the holder is reused; on
                                // API 29 and above clearThumbnail does nothing, and the tag check
                                // guards against stale images instead.
                                override fun onViewRecycled(holder: ThumbnailViewHolder) {
                                    holder.clearThumbnail();
                                    super.onViewRecycled(holder)
                                }

                                override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
                                    // Each cell is a square one third of the screen width,
                                    // truncated; a width of 1080 gives 360 by 360, and the same
                                    // value is the requested thumbnail size.
                                    val size = (DensityUtils.screenWidth() / 3f).toInt()
                                    holder.binding.contentLayout.updateLayoutParams<FrameLayout.LayoutParams> {
                                        width = size
                                        height = size
                                    }
                                    val item = list[position]
                                    holder.loadThumbnail2(context, item.uri, size, position)
                                    holder.itemView.setOnClickListener {
                                        // The picker finishes after launching the editor, so
                                        // leaving the editor does not return here.
                                        PhotoEditActivity.Launcher.start(context, item, editType);
                                        finish()
                                    }
                                }

                                override fun onCreateViewHolder(
                                    parent: ViewGroup,
                                    viewType: Int
                                ): ThumbnailViewHolder {
                                    return ThumbnailViewHolder.create(context)
                                }
                            }
                        }
                    }
                } else {
                    finish()
                }
            }

            override fun onDenied(granted: List<String>, isAll: Boolean) {
                finish()
            }


        })
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.shootButton.setOnClickListener {
            requestCameraAndTakePhoto(it)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun inflateBinding(inflater: LayoutInflater): StatusItem {
        return StatusItem.inflate(inflater)
    }

    /**
     * Once CAMERA is granted, hands editType to TakePhotoActivity and closes the picker; on
     * refusal nothing happens and the picker stays open.
     */
    private fun requestCameraAndTakePhoto(view: View) {
        PermissionUtils.instance.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.CAMERA),
            { permissions, grantResults ->
                TakePhotoActivity.Starter.start(this, editType)
                finish()
            },
            {
            }
        )
    }

    /**
     * The tag on mediaImage records the position the holder was last bound to, which lets late
     * background results be matched.
     */
    class ThumbnailViewHolder(val binding: AlbumListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun clearThumbnail(){
            if (Build.VERSION.SDK_INT < 29) {
                Glide.with(binding.mediaImage).clear(binding.mediaImage);
            }
        }


        fun loadThumbnail2(context: Context, originUri: Uri, size: Int, position: Int) {
            if (Build.VERSION.SDK_INT >= 29) {
                // Stamps the current position before the background load starts, so a result that
                // arrives after a rebind can be recognised as stale.
                binding.mediaImage.setTag(ViewIds.nc_camerax_list_thumbnail, position);
                thumbnailExecutor.execute {
                    loadThumbnailInBackground(context, originUri, size, this, position)
                }
            } else {
                // Below API 29, Glide handles loading and request lifetime, which is why
                // clearThumbnail only acts on this branch.
                Glide.with(binding.mediaImage).load(originUri).into(binding.mediaImage);
            }
        }

        companion object Factory {
            /**
             * A single pool shared by all holders and sized to the processor count, so decodes run
             * in parallel without a thread per cell.
             */
            val thumbnailExecutor : ExecutorService = ThreadUtils.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

            private fun loadThumbnailInBackground(
                context: Context,
                originUri: Uri,
                size: Int,
                holder: ThumbnailViewHolder,
                position: Int
            ) {

                // ContentResolver.loadThumbnail exists from API 29 onward, which matches the only
                // branch that calls this method.
                val thumbnail: Bitmap = try {
                    context.contentResolver.loadThumbnail(originUri, Size(size, size), null)
                } catch (e: IOException) {
                    // A failed decode leaves the cell unchanged.
                    return
                }
                // The bitmap is produced on a pool thread, but views may only be touched on the
                // main thread.
                ThreadUtils.postToMain {
                    showThumbnailIfMatches(holder, position, thumbnail);
                }

            }

            // The holder may have been rebound while loading; only show the thumbnail for its current position.
            private fun showThumbnailIfMatches(
                holder: ThumbnailViewHolder,
                position: Int,
                thumbnail: Bitmap
            ) {
                // The tag is stored as an Int and compared through its string form; if a holder
                // started at position 5 and is rebound to 12, the tag reads 12 and the bitmap for
                // 5 is dropped.
                if (position == holder.binding.mediaImage.getTag(ViewIds.nc_camerax_list_thumbnail)
                        .toString().toInt()
                ) {
                    holder.binding.mediaImage.setImageBitmap(thumbnail)
                }
            }

            fun create(context: Context): ThumbnailViewHolder {
                return ThumbnailViewHolder(
                    AlbumListItemBinding.inflate(
                        LayoutInflater.from(
                            context
                        )
                    )
                )
            }
        }
    }
}
