/*
 * Lists share targets as plain text rows and runs the one the user picks. The flags given to
 * newInstance are read back in onCreate. A click stores its target in pendingApp. If no picture
 * file exists yet, the click starts the drawing step, and onActivityResult later keeps the file
 * path and finishes the pending share or save. Once outFilePath is set, later clicks use it
 * directly.
 */
package com.ai.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import app.ai.model.TextTriple
import app.install.dialog.ShareConfig
import app.install.dialog.ToastUtils
import app.picture.model.ColorRes2
import app.picture.share.ShareIntentHelper
import syleVel.SharePictureActivity
import kotlin.jvm.internal.Ref

/**
 * Share sheet of a created picture: the targets of [ShareConfig] (WeChat, its moments, the system
 * chooser, and saving to the gallery when allowed). The picture is first drawn to a file by
 * [SharePictureActivity]; its result comes back through the host activity, which hands it to
 * [onActivityResult] (1000: share, 1001: save).
 */
class PictureShareDialog : DialogFragment() {
    private var isMultiple = false
    private var showSave = false
    private var shareInfo: ColorRes2? = null
    private var formSource: TextTriple? = null
    /**
     * Null until a successful drawing result arrives. After that, clicks skip the drawing step.
     */
    private var outFilePath: String? = null
    /**
     * The target of the last click, kept across the round trip to SharePictureActivity.
     */
    private var pendingApp: ShareAppInfo? = null

    companion object {
        /**
         * The values are put into arguments so they come back when the fragment is recreated.
         */
        fun newInstance(isMultiple: Boolean, showSave: Boolean, shareInfo: ColorRes2?): PictureShareDialog {
            return PictureShareDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isMultiple", isMultiple)
                    putBoolean("showSave", showSave)
                    putSerializable("shareInfo", shareInfo)
                }
            }
        }
    }

    fun setFormSource(source: TextTriple?) {
        formSource = source
    }

    fun getOutFilePath(): String? = outFilePath

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isMultiple = it.getBoolean("isMultiple")
            showSave = it.getBoolean("showSave")
            // as? yields null, rather than throwing, when the stored value is missing or of
            // another type.
            shareInfo = it.getSerializable("shareInfo") as? ColorRes2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(row(getString(R.string.share_dialog_title)))
        // index is the item's position in ShareConfig.items, not the row's position, because a
        // hidden save entry still counts.
        ShareConfig.items.forEachIndexed { index, app ->
            if (showSave || !isSave(app)) {
                // Each row gets its own adapter around this dialog. A click hands the adapter the
                // item's index and entry.
                val onClick = ItemClickAdapter(this)
                list.addView(row(app.label).apply { setOnClickListener { onClick.invoke(index, app) } })
            }
        }
        return ScrollView(context).apply { addView(list) }
    }

    private fun row(text: String?): TextView {
        // 16 dp in pixels. For example, at density 2.0 this is 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * A null entry counts as the save entry. Any other entry is matched by comparing its label
     * text with the save string.
     */
    private fun isSave(app: ShareAppInfo?) = app == null || app.label == getString(R.string.share_save)

    /** Shares the picture to [app], or saves it for the save entry; draws it to a file first. */
    fun itemClick(position: Int, app: ShareAppInfo?) {
        pendingApp = app
        val path = outFilePath
        if (path == null) {
            // Uses request code 1001 for saving and 1000 for sharing. The result reaches this
            // dialog only if the host activity forwards it.
            SharePictureActivity.startActivityForResult(requireActivity(), if (isSave(app)) 1001 else 1000, shareInfo, isMultiple, isSave(app))
            return
        }
        // The file is already drawn, so the action runs at once.
        if (app == null || isSave(app)) save() else share(app, path)
    }

    private fun share(app: ShareAppInfo, path: String) {
        // The entry without an app ("more") leaves the choice to the system chooser.
        ShareIntentHelper.instance.share(requireContext(), if (app.packageName.isNullOrEmpty()) null else app, null, null, listOf(path), false)
        dismissAllowingStateLoss()
    }

    private fun save() {
        val context = context ?: return
        // saveImage fills these holders, and the toast then reads isSaved to pick its message.
        val isSaved = Ref.BooleanRef()
        val savedPath = Ref.ObjectRef<String?>()
        saveImage(context, this, isSaved, savedPath)
        ToastUtils.showMessageRes(context, if (isSaved.element) R.string.save_success else R.string.save_failed)
        dismissAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed draw leaves outFilePath and pendingApp unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // Without the path extra, the method returns before choosing any action.
        outFilePath = data?.getStringExtra("intentKeyOutFilePath") ?: return
        val app = pendingApp
        when (requestCode) {
            // In the share branch, a null pendingApp makes the result do nothing.
            1000 -> if (app != null) share(app, outFilePath!!)
            1001 -> save()
        }
    }
}
