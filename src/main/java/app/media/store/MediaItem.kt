package app.media.store

import android.net.Uri
import android.os.Parcelable

/**
 * One entry of the device's media store, a [Photo] or a [Video]: its row id, its folder (bucket),
 * its dates in milliseconds, its content uri and its size in bytes.
 */
sealed class MediaItem : Parcelable {
    abstract val id: Int
    abstract val bucketId: Int
    abstract val dateAdded: Long
    abstract val dateModified: Long
    abstract val uri: Uri
    abstract val sizeBytes: Long

    /**
     * No file descriptors are written, so this is 0 for every item.
     */
    override fun describeContents(): Int = 0
}
