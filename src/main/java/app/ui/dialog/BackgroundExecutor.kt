/*
 * Shows a bottom-anchored dialog with a formatted label, a copy button and a close button.
 * onCreateView inflates the layout, binds the three views and wires their listeners through
 * setupViews. onActivityCreated then sizes and positions the dialog window. Copying puts the label
 * text on the clipboard, shows a toast and dismisses, while closing only dismisses. show adds the
 * fragment through a transaction and skips the add when the fragment is already added or the
 * manager is destroyed.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.install.dialog.ToastUtils
import app.media.store.cache.ScreenUtils

class BackgroundExecutor : DialogFragment() {

    var labelView: TextView? = null
    var copyButton: TextView? = null
    var closeButton: ImageView? = null



    /**
     * Emptied in onDestroyView so entries do not outlive the view hierarchy they came from.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object FACTORY {
        fun create(): BackgroundExecutor {
            return BackgroundExecutor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.coin_wallet_info, container, false)

        // Initialize views
        labelView = layout.findViewById(R.id.tv_bitcoin_wallet_label_for_qr_code)
        copyButton = layout.findViewById(R.id.tv_copy_wallet_label)
        closeButton = layout.findViewById(R.id.iv_close_wallet_qr_code_bottom_sheet_top)

        // Must run after the three views are bound, or the safe calls would find null and leave
        // the text and listeners unset.
        setupViews(layout.context)

        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        // With no window there is nothing to size, so the dialog is dismissed instead.
        if (window == null) {
            dismissAllowingStateLoss()
            return
        }
        val windowParams = window.attributes
        windowParams?.let { params ->
            dialog?.let { currentDialog ->
                params.width = ScreenUtils.errorCallback(currentDialog.context).x
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                window.attributes = params
                // A transparent window background means only the inflated layout draws.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }




    fun setupViews(context: Context) {
        labelView?.text = TextFormatter.Utils.Facing.create(
            getString(R.string.show_label_text)
        )

        copyButton?.setOnClickListener {
            copyLabelToClipboard(context)
        }

        closeButton?.setOnClickListener {
            dismissFromClick()
        }
    }

    private fun copyLabelToClipboard(context: Context) {
        // Any exception here is swallowed, and dismissal still follows on every path.
        try {
            val labelText = labelView?.text
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Null text copies nothing and shows no toast, but the dialog still closes.
            if (labelText != null) {
                val clip = ClipData.newPlainText("Label", labelText.toString())
                clipboard.setPrimaryClip(clip)

                ToastUtils.showToastAsync(context, getString(R.string.label_copied_text))
            }
        } catch (e: Exception) {
            // Handle error silently
        }
        dismissAllowingStateLoss()
    }

    private fun dismissFromClick() {
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // These guards stop a second add of the same fragment and a commit to a destroyed manager.
        if (isAdded) return
        if (manager.isDestroyed) return
        addToManager(manager, tag)
    }

    fun addToManager(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allows showing after the host has saved its state, at the cost that the add may be lost
        // on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }


}
