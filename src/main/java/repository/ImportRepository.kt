package repository

import android.app.Activity
import android.content.Context
import app.install.dialog.ToastUtils
import com.bumptech.glide.Glide
import model.ImportTask
import java.io.File

/**
 * The app's own store of imported pictures: one file each in the "imports" folder of the app's
 * files. A picture is imported from a local path or an address ([ImportTask.source]); the calls
 * that copy run off the main thread.
 */
class ImportRepository {

    /**
     * mkdirs runs on every call, so the folder exists before any listing or copy; it being there
     * already is fine.
     */
    private fun folder(context: Context): File = File(context.filesDir, "imports").apply { mkdirs() }

    /** The imported pictures, newest first. */
    fun loadImports(context: Context): List<ImportTask> =
        folder(context).listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }?.map { file ->
            ImportTask().apply {
                // Path and source are both the stored file, so importing a listed task again
                // copies it from the store.
                path = file.absolutePath
                source = file.absolutePath
                name = file.name
            }
        } ?: emptyList()

    /** Copies the picture of [task] into the store; [ImportTask.path] and name are set on success. */
    fun importImage(activity: Activity, task: ImportTask): Boolean = importPhotos(activity, task)

    /** Copies the picture of [task] (its address, else its path) into the store. */
    fun importPhotos(context: Context, task: ImportTask): Boolean {
        // The address wins over the path; with neither there is nothing to import, and the result
        // is false.
        val source = task.source ?: task.path ?: return false
        // get() blocks until Glide has the file, and Glide throws when it is called on the main
        // thread. Any failure gives false and leaves the task unchanged.
        return try {
            // Glide fetches an address, a content uri or a local file alike, into its cache.
            val fetched = Glide.with(context.applicationContext).downloadOnly().load(source).submit().get()
            // The name comes from the clock in milliseconds and always ends in .jpg, whatever the
            // source format; overwrite replaces a file of the same name.
            val target = File(folder(context), "import_" + System.currentTimeMillis() + ".jpg")
            fetched.copyTo(target, overwrite = true)
            task.path = target.absolutePath
            task.name = target.name
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Like [importImage], with a note on screen while the copy runs. */
    fun importImageWithProgress(activity: Activity, task: ImportTask): Boolean {
        // The toast is posted to the UI thread, while the copy runs on the caller's thread.
        activity.runOnUiThread { ToastUtils.showToast(activity, "正在导入…") }
        return importImage(activity, task)
    }

    /** Tells the user the import has ended. */
    fun complete(activity: Activity) {
        activity.runOnUiThread { ToastUtils.showToast(activity, "导入完成") }
    }
}
