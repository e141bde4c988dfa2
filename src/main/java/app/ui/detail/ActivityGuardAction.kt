/*
 * A no-argument callback that, while the activity is alive, shows a login message when there is no
 * account id and otherwise calls the fragment's handleFromAIKey.
 */
package app.ui.detail

import androidx.fragment.app.FragmentActivity
import vip.sdk.account.VipManager
import app.install.dialog.ToastUtils

class ActivityGuardAction(private val activity: FragmentActivity, private val fragment: ResultFragment) : () -> Unit {

    override fun invoke() {
        showPrompt()
    }

    private fun showPrompt() {
        // A destroyed or finishing activity skips both the message and the call.
        if(!activity.isDestroyed && !activity.isFinishing) {
            VipManager.getAccountId() ?: run {
                ToastUtils.showMessageRes(activity, R.string.result_tools_result_login)
                return
            }
            fragment.handleFromAIKey()
        }
    }
}
