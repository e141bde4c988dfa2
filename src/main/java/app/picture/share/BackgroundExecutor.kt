/*
 * Builds a list dialog whose entries depend on show_save and acts on the chosen label. The request
 * and the picture address are read from the arguments on each access, not stored, so they come
 * back after the fragment is recreated. Sharing fetches the picture with Glide on a new thread and
 * copies it to a fixed file under the app's files. Back on the main thread, it shows a failure
 * toast or opens the share sheet with the title and author as text.
 */
package app.picture.share

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ai.model.TextTriple
import app.install.dialog.ImageSaver
import app.install.dialog.ToastUtils
import app.picture.model.ColorRes2
import com.bumptech.glide.Glide

/**
 * The share dialog of a picture ([ColorRes2.result]'s result address): "share" fetches the picture
 * and hands it to the system share sheet, "save" (when asked for) saves it to the gallery.
 */
class BackgroundExecutor : DialogFragment() {
    private var wallpaperId: String? = null
    private var title: String? = null

    /** Where the dialog was opened from ([TextTriple.first]). */
    var textTriple: TextTriple? = null

    fun setWallpaperId(id: String?) {
        wallpaperId = id
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    private val request: ColorRes2?
        get() = arguments?.getSerializable("share_request") as? ColorRes2

    private val imageUrl: String?
        get() = request?.result?.resultUrl

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val showSave = arguments?.getBoolean("show_save") ?: false
        // The click handler matches the label text, not the index. So index 1 means cancel in the
        // two-entry list and save in the three-entry list. Cancel matches no branch and only
        // closes the dialog.
        val actions = if (showSave) arrayOf("分享", "保存", "取消") else arrayOf("分享", "取消")
        return AlertDialog.Builder(requireContext())
            .setItems(actions) { _, which ->
                when (actions[which]) {
                    "分享" -> sharePicture()
                    "保存" -> imageUrl?.let { ImageSaver.INSTANCE.saveImage(requireContext(), it) }
                }
            }
            .create()
    }

    private fun sharePicture() {
        val activity = activity ?: return
        val context = activity.applicationContext
        val url = imageUrl
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast(context, "分享失败")
            return
        }
        // Null parts are dropped before joining, so a missing title leaves only the author's name,
        // and when both are missing the text is empty.
        val text = listOfNotNull(title, request?.author).joinToString(" ")
        Thread {
            val path = try {
                // Copied into the app's files, which the app's FileProvider hands out.
                val fetched = Glide.with(context).asFile().load(url).submit().get()
                // The same file name is reused, so each share overwrites the previous picture.
                val target = java.io.File(java.io.File(context.filesDir, "share").apply { mkdirs() }, "share.jpg")
                fetched.copyTo(target, overwrite = true).absolutePath
            } catch (e: Exception) {
                null
            }
            // Toasts and the share sheet need the main thread, while the blocking Glide get has to
            // stay off it.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                if (path == null) {
                    ToastUtils.showToast(context, "分享失败")
                } else {
                    ShareIntentHelper.instance.share(activity, null, text, null, listOf(path), false)
                }
            }
        }.start()
    }

    companion object {
        /** [showSave]: offer saving the picture; [showAll] is kept with the arguments. */
        @JvmStatic
        fun create(showAll: Boolean, showSave: Boolean, request: ColorRes2): BackgroundExecutor =
            BackgroundExecutor().apply {
                arguments = Bundle().apply {
                    putBoolean("show_all", showAll)
                    putBoolean("show_save", showSave)
                    putSerializable("share_request", request)
                }
            }
    }
}
