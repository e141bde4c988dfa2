package app.lanrotra.engine

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.ParcelFileDescriptor

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import syleVel.SyleVel

import org.json.JSONObject

import app.ai.config.SubscribeTopicConfig
import app.ai.model.WallpaperGroup
import app.cynodex.service.TagRepository
import app.core.internal.AppUtils
import app.link.nav.net.ApiResult
import app.media.store.cache.FileUtils
import app.media.store.cache.ScreenUtils
import app.core.Facing.Facing.GsonProvider
import app.data.local.prefs.KeyValueStore

import kotlin.math.max
import kotlin.math.min

/**
 * Wallpaper helper methods.
 */
object WallpaperHelper {
    @JvmField
    val HELPER: WallpaperHelper = this

    /**
     * Read once when the object is first used, so a later rotation or resize of the screen is not
     * reflected.
     */
    val width: Float = ScreenUtils.getScreenWidth(AppUtils.getContext()).toFloat()
    val height: Float = ScreenUtils.getScreenHeight(AppUtils.getContext()).toFloat()

    // ---------- Wallpaper Subscription ----------

    /**
     * Get currently subscribed wallpaper titles from cache.
     * @return List of subscribed wallpaper titles, or null if no subscription
     */
    fun getSubscribedTitles(): ArrayList<String>? {
        val keys: Set<String>? = getSubscribedKeys()
        // Returns null for no subscription, which keeps it distinct from an empty list of titles.
        if (keys == null) return null

        val cachedWallpaper = loadCachedWallpapers()
        val itemList = cachedWallpaper?.data

        val titles = ArrayList<String>()
        for (item in itemList ?: emptyList()) {
            // Subscription keys are matched against each group's total, turned into a string.
            if (item.total.toString() in keys) {
                for (wallpaper in item.items) {
                    // Uses extra as the title, falling back to thumbnailUrl when extra is null or
                    // empty.
                    val title = wallpaper.extra?.ifEmpty { wallpaper.thumbnailUrl } ?: wallpaper.thumbnailUrl
                    if (!title.isNullOrEmpty()) {
                        titles.add(title)
                    }
                }
            }
        }

        return titles
    }

    /**
     * Check if this app's live wallpaper is the active wallpaper.
     */
    fun isLiveWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(AppUtils.getContext())
        val wallpaperInfo = wallpaperManager.getWallpaperInfo()

        // Active only when the running wallpaper service is SyleVel, matched by class
        // name.
        return wallpaperInfo != null && wallpaperInfo.component.className == SyleVel::class.java.getName()
    }

    /**
     * Get currently subscribed wallpaper set from storage.
     * @return Set of subscribed keys, or null if no subscription
     */
    fun getSubscribedKeys(): Set<String>? {
        val json = KeyValueStore.getInstance().getString("subscribeKey")
        if (json.isNullOrEmpty()) return null

        // The preference holds a JSON array of subscription keys.
        return GsonProvider.getGson().fromJson(json, MutableSet::class.java) as MutableSet<String>
    }

    /**
     * Get the current system wallpaper as a Bitmap.
     * On Android 7.0+, first tries the system wallpaper file descriptor.
     * Falls back to drawable if FD approach yields no bitmap.
     *
     * @return Current wallpaper Bitmap, or null if unavailable
     */
    @SuppressLint("MissingPermission")
    fun getCurrentWallpaperBitmap(): Bitmap? {
        val wallpaperManager = WallpaperManager.getInstance(AppUtils.getContext())
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
        }

        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val pfd: ParcelFileDescriptor? = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
            if (pfd != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(pfd.fileDescriptor, null, options)
            }
        }
        // Falls back to the drawable when no bitmap came from the file descriptor, including below
        // Android 7.0.
        if (bitmap == null) {
            val drawable: Drawable? = wallpaperManager.getDrawable()
            // Only bitmap drawables are returned; any other drawable type yields null.
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            }
        }
        return bitmap
    }

    // ---------- Image Loading ----------

    /**
     * Load bitmap (async, sized to the screen).
     * @param url Image URL.
     */
    fun loadBitmap(url: String, callback: (Bitmap) -> Unit) {
        try {
            // An empty URL returns without ever invoking the callback.
            if (url.isEmpty()) return

            Glide.with(AppUtils.getContext())
                .asBitmap()
                .load(url)
                .into(object : Target<Bitmap> {
                    override fun setRequest(request: com.bumptech.glide.request.Request?) {}
                    override fun getRequest(): com.bumptech.glide.request.Request? {
                        return null
                    }

                    override fun onStart() {}
                    override fun onStop() {}
                    override fun onLoadStarted(placeholder: Drawable?) {}
                    // On failure the callback is never called, so callers must not wait on it.
                    override fun onLoadFailed(errorDrawable: Drawable?) {}
                    // Reports the screen size so Glide decodes the image at that size.
                    override fun getSize(cb: SizeReadyCallback) {
                        cb.onSizeReady(width.toInt(), height.toInt())
                    }

                    override fun removeCallback(cb: SizeReadyCallback) {}
                    override fun onDestroy() {}
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                        callback.invoke(bitmap)
                    }
                })
        } catch (_: Throwable) {
        }
    }

    /**
     * Load locally cached wallpapers.
     * @return Wallpaper list, or null if no cache exists.
     */
    fun loadCachedWallpapers(): ApiResult<WallpaperGroup>? {
        // Read from local cache
        val subscribeTag = SubscribeTopicConfig.getInstance().value?.getItemId()
        // When no tag is selected, the null item id is formatted into the name as "null".
        val cacheFileName = String.format("tag_new_cache_file_%s.json", subscribeTag)

        // Reads at most 10 MiB (10 * 1024 * 1024 bytes) of cached JSON.
        val json = FileUtils.readInternalFile(AppUtils.getAppContext(), cacheFileName, 10L * 1024 * 1024)
        try {
            if (json != null && !json.isBlank()) {
                return TagRepository.parseTagCategories(JSONObject(json))
            }
        } catch (_: Exception) {
        }
        // A missing, blank or unparseable cache file all give null.
        return null
    }

    // ---------- Bitmap Utilities ----------

    /**
     * Scale bitmap to cover the target size, then crop its center.
     * @param bitmap Source bitmap.
     * @param targetWidth Target width.
     * @param targetHeight Target height.
     * @return Cropped bitmap.
     */
    fun centerCrop(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val scaleX = targetWidth.toFloat() / bitmap.width
        val scaleY = targetHeight.toFloat() / bitmap.height
        // Taking the larger scale makes both scaled sides cover the target. For example, a
        // 1000x500 bitmap and a 1080x1920 target give scales of 1.08 and 3.84. With 3.84 the
        // bitmap scales to 3840x1920, and the crop starts at x=1380, y=0.
        val scale = max(scaleX, scaleY)
        val scaledWidth = (bitmap.width * scale).toInt()
        val scaledHeight = (bitmap.height * scale).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
        val x = (scaledBitmap.width - targetWidth) / 2
        val y = (scaledBitmap.height - targetHeight) / 2
        // The max and min calls keep the crop inside the scaled bitmap. They are needed when
        // truncating to Int leaves a side one pixel short of the target.
        return Bitmap.createBitmap(
            scaledBitmap,
            max(x, 0),
            max(y, 0),
            min(targetWidth, scaledBitmap.width),
            min(targetHeight, scaledBitmap.height)
        )
    }
}
