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
import app.install.dialog.ToastUtils
import app.picture.model.ColorRes2
import app.picture.share.ShareIntentHelper
import syleVel.SharePictureActivity
import kotlin.jvm.internal.Ref

/**
 * Share sheet of a created picture: the apps that take an image, and (when allowed) saving it to
 * the gallery. The picture is first drawn to a file by [SharePictureActivity]; its result comes
 * back through the host activity, which hands it to [onActivityResult] (1000: share, 1001: save).
 */
class PictureShareDialog : DialogFragment() {
    private var isMultiple = false
    private var showSave = false
    private var shareInfo: ColorRes2? = null
    private var formSource: TextTriple? = null
    private var outFilePath: String? = null
    private var pendingApp: ShareAppInfo? = null

    companion object {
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
            shareInfo = it.getSerializable("shareInfo") as? ColorRes2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(row(getString(R.string.share_dialog_title)))
        val intent = Intent(Intent.ACTION_SEND).setType("image/*")
        context.packageManager.queryIntentActivities(intent, 0).forEachIndexed { index, info ->
            val app = ShareAppInfo()
            app.rank = index
            app.label = info.loadLabel(context.packageManager).toString()
            app.packageName = info.activityInfo.packageName
            app.className = info.activityInfo.name
            val onClick = ItemClickAdapter(this)
            list.addView(row(app.label).apply { setOnClickListener { onClick.invoke(index, app) } })
        }
        if (showSave) {
            list.addView(row(getString(R.string.share_save)).apply { setOnClickListener { itemClick(-1, null) } })
        }
        return ScrollView(context).apply { addView(list) }
    }

    private fun row(text: String?): TextView {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
        }
    }

    /** Shares the picture to [app], or saves it when [app] is null; draws it to a file first. */
    fun itemClick(position: Int, app: ShareAppInfo?) {
        pendingApp = app
        val path = outFilePath
        if (path == null) {
            SharePictureActivity.startActivityForResult(requireActivity(), if (app == null) 1001 else 1000, shareInfo, isMultiple, app == null)
            return
        }
        if (app == null) save() else share(app, path)
    }

    private fun share(app: ShareAppInfo, path: String) {
        ShareIntentHelper.instance.share(requireContext(), app, null, null, listOf(path), false)
        dismissAllowingStateLoss()
    }

    private fun save() {
        val context = context ?: return
        val isSaved = Ref.BooleanRef()
        val savedPath = Ref.ObjectRef<String?>()
        saveImage(context, this, isSaved, savedPath)
        ToastUtils.showMessageRes(context, if (isSaved.element) R.string.save_success else R.string.save_failed)
        dismissAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        outFilePath = data?.getStringExtra("intentKeyOutFilePath") ?: return
        val app = pendingApp
        when (requestCode) {
            1000 -> if (app != null) share(app, outFilePath!!)
            1001 -> save()
        }
    }
}
