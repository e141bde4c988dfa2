/*
 * Holds one video's media store fields plus its duration as a data class, writes them to a Parcel
 * and reads them back through CREATOR. The read order in createFromParcel matches the write order
 * field for field, which the Parcel needs because it keeps no field names.
 */
package app.media.store

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A video of the device's media store, with its duration in milliseconds. */
data class Video(
    override val id: Int,
    override val bucketId: Int,
    val name: String,
    override val dateAdded: Long,
    override val dateModified: Long,
    override val uri: Uri,
    override val sizeBytes: Long,
    val duration: Long,
) : MediaItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(bucketId)
        dest.writeString(name)
        dest.writeLong(dateAdded)
        dest.writeLong(dateModified)
        dest.writeParcelable(uri, flags)
        dest.writeLong(sizeBytes)
        // duration is written last, after sizeBytes, and read last in createFromParcel. The two
        // readLong calls at the end are told apart only by this order.
        dest.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // A null name becomes an empty string and a null uri becomes Uri.EMPTY, so the
            // non-null properties always get a value.
            override fun createFromParcel(source: Parcel): Video = Video(
                source.readInt(),
                source.readInt(),
                source.readString() ?: "",
                source.readLong(),
                source.readLong(),
                source.readParcelable<Uri>(Uri::class.java.classLoader) ?: Uri.EMPTY,
                source.readLong(),
                source.readLong(),
            )

            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }
}
