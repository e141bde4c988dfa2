/*
 * A no-argument function that shows the video_not_load string resource as a toast in the given
 * context.
 */
package app.install.dialog

import android.content.Context

/**
 * 消息显示器 - 显示未加载视频提示
 */
class MessageShower(
    private val context: Context
) : (() -> Unit) {

    override fun invoke() {
        showMessage()
    }

    /**
     * 显示未加载视频消息
     */
    private fun showMessage() {
        ToastUtils.showMessageRes(context, app.ai.R.string.video_not_load)
    }
}
