/*
 * Reads image and video rows from Android's MediaStore and writes bitmaps into it. Each read runs
 * a ContentResolver query on the IO dispatcher and walks the cursor row by row. It turns the
 * second-based date columns into milliseconds and builds model objects, and the two list queries
 * group their rows into folder objects keyed by bucket ID. The save path inserts a row and streams
 * PNG bytes into it. On Android 10 and later it clears the pending flag only after those bytes are
 * written. The object keeps no state between calls.
 */
package app.media.store

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.WorkerThread
import androidx.core.database.getStringOrNull
import app.media.store.PhotoFolder as BadgeModel
import app.media.store.Video as AdCallback
import app.media.store.VideoFolder as BitmapUtils

import common.storage.media.folder.FolderName

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every function receives the Context it needs, so nothing is cached here and calls do not depend
 * on one another.
 */
object MediaRepository {

    /**
     * Queries the given URI directly and returns a Photo, or null when the query yields no cursor
     * or no rows.
     */
    suspend fun getMediaItem(
        context: Context,
        uri: Uri,
    ): Photo? =
        withContext(Dispatchers.IO) {
            // Any column read below must also appear here, because getColumnIndexOrThrow throws
            // IllegalArgumentException for a column missing from the projection.
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.SIZE
            )
            val sortingOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

            val imagesCursor =
                context.contentResolver.query(
                    uri,
                    projection,
                    "",
                    null,
                    sortingOrder,
                )

            // `use` closes the cursor once the block is done.
            imagesCursor?.use {
                // Stays null if moveToFirst fails, which is what an empty result returns.
                var mediaItem: Photo? = null
                if (imagesCursor.moveToFirst()) {
                    val idColumn: Int = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val dateAddedColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                    val dateModifiedColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                    val bucketIdColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
                    val bucketDisplayNameColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    val sizeColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)

                    // Each pass replaces mediaItem, so the result is the last row in DATE_TAKEN
                    // DESC order; a URI naming a single item yields exactly one row.
                    do {
                        val id: Int = imagesCursor.getInt(idColumn)
                        val sizeResId: Long = imagesCursor.getLong(sizeColumn)
                        val bucketId: Int = imagesCursor.getInt(bucketIdColumn)
                        // A null bucket display name falls back to "Unknown", so the Photo always
                        // gets a non-null name.
                        val bucketName: String = imagesCursor.getStringOrNull(bucketDisplayNameColumn) ?: "Unknown"
                        val dateAdded: Int = imagesCursor.getInt(dateAddedColumn)
                        val dateModified: Int = imagesCursor.getInt(dateModifiedColumn)
                        // The caller's URI is stored as is rather than rebuilt from the row ID,
                        // unlike the list functions below.
                        mediaItem = Photo(
                            id = id,
                            bucketId = bucketId,
                            bucketName = bucketName,
                            dateAdded = TimeUnit.SECONDS.toMillis(dateAdded.toLong()),
                            dateModified = TimeUnit.SECONDS.toMillis(dateModified.toLong()),
                            uri = uri,
                            sizeBytes = sizeResId
                        )
                    } while (
                        imagesCursor.moveToNext()
                    )
                }
                // This is the value of the use block; when the cursor is null, the safe call makes
                // the whole expression null.
                mediaItem
            }
        }

    /**
     * Queries the video collection and returns one folder per bucket ID, each holding AdCallback
     * items built from the video rows.
     */
    suspend fun getImages(context: Context): List<MediaFolder<AdCallback>> =
        withContext(Dispatchers.IO) {
            // Both branches address the external video collection; from Android 10 the volume is
            // named explicitly.
            val contentUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
            val projection =
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.DURATION,
                    MediaStore.Video.Media.SIZE
                )
            val sortingOrder = "${MediaStore.Video.Media.DATE_TAKEN} DESC"

            val videosCursor =
                context.contentResolver.query(
                    contentUri,
                    projection,
                    "",
                    null,
                    sortingOrder,
                )
            // `use` closes the cursor once the block is done.
            videosCursor?.use {
                // mutableMapOf keeps insertion order, so folders come out in the order their first
                // row was seen under DATE_TAKEN DESC.
                val map = mutableMapOf<Int, BitmapUtils>()
                if (videosCursor.moveToFirst()) {
                    val idColumn: Int = videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val dateAddedColumn: Int = videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
                    val dateModifiedColumn: Int =
                        videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                    val bucketIdColumn: Int =
                        videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                    val bucketDisplayNameColumn: Int =
                        videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                    val sizeColumn: Int = videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                    val durationColumn: Int = videosCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DURATION)

                    do {
                        val id: Int = videosCursor.getInt(idColumn)
                        val bucketId: Int = videosCursor.getInt(bucketIdColumn)
                        val sizeResId: Long = videosCursor.getLong(sizeColumn)
                        val bucketName: String = videosCursor.getStringOrNull(bucketDisplayNameColumn) ?: "Unknown"
                        val dateAdded: Int = videosCursor.getInt(dateAddedColumn)
                        val dateModified: Int = videosCursor.getInt(dateModifiedColumn)
                        // The duration is read as a raw Long and passed through without unit
                        // conversion.
                        val duration: Long = videosCursor.getLong(durationColumn)
                        // Appends the row ID to the collection URI, so ID 42 gives the collection
                        // URI followed by "/42".
                        val bytesuri: Uri = ContentUris.withAppendedId(contentUri, id.toLong())
                        // Creates the folder on the first row of a bucket and reuses it
                        // afterwards; rows in buckets 5, 7 and 5 give two folders, and bucket 5
                        // holds two videos.
                        val video =
                            map.getOrPut(bucketId) { BitmapUtils(bucketId, bucketName, mutableListOf()) }
                        // Bucket ID and name come from the folder, so every item in a folder
                        // carries the name read from that bucket's first row. Dates become
                        // milliseconds, for example 90 seconds becomes 90000.
                        video.videos.add(
                            AdCallback(
                                id = id,
                                bucketId = video.bucketId,
                                name = video.name,
                                dateAdded = TimeUnit.SECONDS.toMillis(dateAdded.toLong()),
                                dateModified = TimeUnit.SECONDS.toMillis(dateModified.toLong()),
                                uri = bytesuri,
                                sizeBytes = sizeResId,
                                duration = duration
                            )
                        )
                    } while (
                        videosCursor.moveToNext()
                    )
                }

                // Copies the folder values into a list; a null cursor makes the elvis below return
                // an empty list.
                map.values.toList()
            }
                ?: emptyList()
        }
    /**
     * Queries the image collection and groups the Photo rows into BadgeModel folders keyed by
     * bucket ID, in the same way as the function above.
     */
    suspend fun getVideos(context: Context): List<MediaFolder<Photo>> =
        withContext(Dispatchers.IO) {
            val contentUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            val projection =
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.SIZE
                )
            val sortingOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

            val imagesCursor =
                context.contentResolver.query(
                    contentUri,
                    projection,
                    "",
                    null,
                    sortingOrder,
                )

            // `use` closes the cursor once the block is done.
            imagesCursor?.use {
                // The insertion-ordered map keeps folder order tied to the first row seen for each
                // bucket.
                val map = mutableMapOf<Int, BadgeModel>()
                if (imagesCursor.moveToFirst()) {
                    val idColumn: Int = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val dateAddedColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                    val dateModifiedColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                    val bucketIdColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
                    val bucketDisplayNameColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    val sizeColumn: Int =
                        imagesCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)
                    do {
                        val id: Int = imagesCursor.getInt(idColumn)
                        val sizeResId: Long = imagesCursor.getLong(sizeColumn)
                        val bucketId: Int = imagesCursor.getInt(bucketIdColumn)
                        val bucketName: String = imagesCursor.getStringOrNull(bucketDisplayNameColumn) ?: "Unknown"
                        val dateAdded: Int = imagesCursor.getInt(dateAddedColumn)
                        val dateModified: Int = imagesCursor.getInt(dateModifiedColumn)
                        // Construct a backing media item object & add to the list.
                        val bytesuri: Uri = ContentUris.withAppendedId(contentUri, id.toLong())
                        // Returns the existing folder for this bucket, or creates an empty one the
                        // first time the bucket appears.
                        val photo =
                            map.getOrPut(bucketId) { BadgeModel(bucketId, bucketName, mutableListOf()) }
                        val media =
                            Photo(
                                id = id,
                                bucketId = photo.bucketId,
                                bucketName = photo.name,
                                dateAdded = TimeUnit.SECONDS.toMillis(dateAdded.toLong()),
                                dateModified = TimeUnit.SECONDS.toMillis(dateModified.toLong()),
                                uri = bytesuri,
                                sizeBytes = sizeResId
                            )
                        // Photos are added in cursor order, so within a folder they stay sorted by
                        // DATE_TAKEN descending.
                        photo.photos.add(media)
                    } while (
                        imagesCursor.moveToNext()
                    )
                }
                // A null cursor yields an empty list instead of null.
                map.values.toList()
            }
                ?: emptyList()
        }

    /**
     * Runs blocking ContentResolver I/O and returns the string form of the new image URI. It
     * throws IOException if the row cannot be inserted or the bitmap cannot be compressed.
     */
    @WorkerThread
    fun saveBitmapToGallery(
        context: Context,
        photo: Bitmap,
    ): String {
        // Define a name for the new image.
        val fileName =
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
        // The MIME type has to match the PNG format used in compress below.
        val mimeType = "image/png"
        val now = System.currentTimeMillis()
        // Describe the new image in a content values object.
        val contentValues =
            ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                // MediaStore date columns hold seconds, so the millisecond clock value is
                // truncated; 1999 ms becomes 1 second.
                put(MediaStore.Images.Media.DATE_ADDED, TimeUnit.MILLISECONDS.toSeconds(now))
                put(MediaStore.Images.Media.DATE_MODIFIED, TimeUnit.MILLISECONDS.toSeconds(now))
                // Greater than P selects the same versions as the greater-or-equal-to-Q checks
                // below, so the pending flag is set only where it is cleared later.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // Save into a subfolder of Pictures and keep the entry pending until it is written.
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + FolderName.get() + "-Image",
                    )
                    // A pending row stays hidden from other apps until IS_PENDING is set back to 0
                    // after the write.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
        val resolver = context.contentResolver
        // The Q-and-later branch names the external volume explicitly; a null insert result
        // becomes an IOException, so nothing below runs without a URI.
        val uri =
            resolver.insert(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                },
                contentValues,
            )
                ?: throw IOException("Unable to create MediaStore entry.")

        // Write the image data to the new Uri.
        resolver.openOutputStream(uri)!!.use { outputStream ->
            if (!photo.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                // The IOException propagates out of use, which closes the stream first, and the
                // pending flag is not cleared.
                throw IOException("Failed to compress bitmap.")
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clearing first means the update below changes only IS_PENDING and does not resend
            // the name, MIME type, dates or relative path.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            // This runs only after the output stream is closed, so other apps see the image only
            // once its bytes are complete.
            resolver.update(uri, contentValues, null, null)
        }
        // The string form can be parsed back with Uri.parse by callers that need the content URI.
        return uri.toString()
    }
}
