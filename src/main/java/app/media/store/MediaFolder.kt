/*
 * Defines a sealed folder type for media store buckets, with one data-class case for photos and
 * one for videos, and their Parcelable form. The base class writes the bucket id, the name and the
 * typed item list in that order. Each case's CREATOR reads them back in the same order and uses
 * the item type's own CREATOR to rebuild the list.
 */
package app.media.store

import android.os.Parcel
import android.os.Parcelable

/** One folder (bucket) of the media store with the items of one kind found in it. */
sealed class MediaFolder<T : MediaItem> : Parcelable {
    abstract val bucketId: Int
    abstract val name: String
    /**
     * Each case backs this with its own list property, so items and photos (or videos) are the
     * same list object, and changing one changes the other.
     */
    abstract val items: MutableList<T>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bucketId)
        dest.writeString(name)
        // writeTypedList writes a count and then each item through its writeToParcel. The CREATORs
        // below must read the fields in exactly this order.
        dest.writeTypedList(items)
    }
}

/** A folder of pictures. */
data class PhotoFolder(
    override val bucketId: Int,
    override val name: String,
    val photos: MutableList<Photo>,
) : MediaFolder<Photo>() {
    override val items: MutableList<Photo> get() = photos

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoFolder> = object : Parcelable.Creator<PhotoFolder> {
            override fun createFromParcel(source: Parcel): PhotoFolder {
                val bucketId = source.readInt()
                // A null name read from the parcel becomes an empty string, because name is
                // non-null.
                val name = source.readString() ?: ""
                val photos = mutableListOf<Photo>()
                // Photo.CREATOR rebuilds each element into a new list, so the restored folder does
                // not share its list with the folder that was written.
                source.readTypedList(photos, Photo.CREATOR)
                return PhotoFolder(bucketId, name, photos)
            }

            override fun newArray(size: Int): Array<PhotoFolder?> = arrayOfNulls(size)
        }
    }
}

/** A folder of videos. */
data class VideoFolder(
    override val bucketId: Int,
    override val name: String,
    val videos: MutableList<Video>,
) : MediaFolder<Video>() {
    override val items: MutableList<Video> get() = videos

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFolder> = object : Parcelable.Creator<VideoFolder> {
            override fun createFromParcel(source: Parcel): VideoFolder {
                val bucketId = source.readInt()
                val name = source.readString() ?: ""
                val videos = mutableListOf<Video>()
                source.readTypedList(videos, Video.CREATOR)
                return VideoFolder(bucketId, name, videos)
            }

            override fun newArray(size: Int): Array<VideoFolder?> = arrayOfNulls(size)
        }
    }
}
