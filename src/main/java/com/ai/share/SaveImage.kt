/*
 * Copies the share dialog's output file into public DCIM as img_share_<timestamp>.jpg. The path
 * and the copy result go into refs owned by the caller, and ActionHolder then scans the file. Any
 * exception becomes a failed Result.
 */
package com.ai.share

import android.content.Context
import android.os.Environment
import com.ai.install.ActionHolder
import app.media.store.cache.FileUtils
import kotlin.jvm.internal.Ref
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

internal fun saveImage(
    context: Context,
    receiver: PictureShareDialog,
    isSaving: Ref.BooleanRef,
    savedPath: Ref.ObjectRef<String?>
): Result<Unit> {
    // Set before the work starts, so an exception leaves the flag false.
    isSaving.element = false
        return runCatching {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val destination =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}${File.separator}img_share_${timestamp}.jpg"

        // Written before the copy, so the path is kept even when the copy fails.
        savedPath.element = destination
        isSaving.element = FileUtils.copyWithContext(
            context, receiver.getOutFilePath(), destination
        )

        ActionHolder.scanFile(context, destination)
    }
}
