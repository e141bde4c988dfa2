package app.install.dialog

import android.content.Context

/**
 * Called by the WeChat share when WeChat is not installed: tells the user so.
 */
class ShareCallback(private val context: Context) : () -> Unit {
    /**
     * As a () -> Unit it can be passed wherever the share code expects a plain function.
     */
    override fun invoke() {
        ToastUtils.showMessageRes(context, app.ai.R.string.not_install_app)
    }
}
