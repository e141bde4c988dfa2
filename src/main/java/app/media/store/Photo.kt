/*
 * Holds one picture's media store fields as a data class, writes them to a Parcel, and reads them
 * back through CREATOR. writeToParcel and createFromParcel must use the same field order, because
 * a Parcel stores values without their names.
 */
package app.media.store

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A picture of the device's media store; the editors take it under the "Photo" key. */
data class Photo(
    override val id: Int,
    override val bucketId: Int,
    val bucketName: String,
    override val dateAdded: Long,
    override val dateModified: Long,
    override val uri: Uri,
    override val sizeBytes: Long,
) : MediaItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(bucketId)
        dest.writeString(bucketName)
        dest.writeLong(dateAdded)
        dest.writeLong(dateModified)
        // The uri is written as a Parcelable, so the reader needs Uri's class loader to rebuild
        // it.
        dest.writeParcelable(uri, flags)
        dest.writeLong(sizeBytes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            // Arguments are read in constructor order, which matches the write order above. A null
            // bucket name becomes an empty string and a null uri becomes Uri.EMPTY.
            override fun createFromParcel(source: Parcel): Photo = Photo(
                source.readInt(),
                source.readInt(),
                source.readString() ?: "",
                source.readLong(),
                source.readLong(),
                source.readParcelable<Uri>(Uri::class.java.classLoader) ?: Uri.EMPTY,
                source.readLong(),
            )

            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }
}
