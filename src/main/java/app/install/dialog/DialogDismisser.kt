/*
 * Wraps a shared dialog holder as a no-argument function that dismisses whatever dialog the holder
 * currently contains.
 */
package app.install.dialog

import app.dialog.reward.RewardAdDialog
import kotlin.jvm.internal.Ref

/**
 * 对话框关闭器 - 关闭对话框
 */
class DialogDismisser(
    private val dialog: Ref.ObjectRef<RewardAdDialog>
) : (() -> Unit) {

    override fun invoke() {
        dismissDialog()
    }

    /**
     * 关闭对话框
     */
    private fun dismissDialog() {
        dialog.element.dismiss()
    }
}
