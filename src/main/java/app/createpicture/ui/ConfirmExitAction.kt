/*
 * Checks that the activity is alive and that a style is chosen before the speech input fragment
 * may submit or show its keyboard.
 */
package app.createpicture.ui

import androidx.fragment.app.FragmentActivity
import app.install.dialog.ScreenKind
import app.install.dialog.ToastUtils

class ConfirmExitAction(
    private val activity: FragmentActivity,
    private val fragment: SpeechInputFragment,
) : () -> Unit {

    override fun invoke() {
        // 直接处理确认逻辑
        proceedIfAlive()
    }

    private fun proceedIfAlive() {
        // Stops at once if the activity is finishing or destroyed, so no toast or submit runs on
        // it.
        if (activity.isDestroyed || activity.isFinishing) return
        if (fragment.selectedStyle == null) {
            ToastUtils.showMessageRes(activity, R.string.aiphoto_style_none)
            return
        }
        fragment.submitOrShowKeyboard()
    }

}
