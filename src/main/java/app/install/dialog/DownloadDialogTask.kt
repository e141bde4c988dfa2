/*
 * Shares a web page to WeChat using the title and description from the config, falling back to app
 * string resources when either is null or empty. Only when the share call reports success does it
 * call ScreenKind.updateShareTimes, dismiss the held dialog and run the optional finish callback.
 */
package app.install.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.ai.model.DialogConfig
import app.dialog.reward.RewardAdDialog
import app.share.wechat.WxShareParams
import app.share.wechat.helper.WxShareHelper
import app.core.internal.AppUtils
import kotlin.jvm.internal.Ref

/**
 * 下载对话框任务 - 分享网页链接，成功后关闭对话框
 */
class DownloadDialogTask(
    private val config: DialogConfig,
    private val context: Context,
    private val dialog: Ref.ObjectRef<RewardAdDialog>,
    private val onFinish: (() -> Unit)?
) : (() -> Unit) {

    override fun invoke() {
        showDialog()
    }

    /**
     * 发起分享，成功后标记状态、关闭对话框并执行回调
     */
    private fun showDialog() {
        // The icon is only passed on if the drawable is bitmap-backed; any other drawable type
        // yields a null icon.
        val iconDrawable = AppUtils.getContext().resources.getDrawable(app.ai.R.drawable.back)
        val icon = if (iconDrawable is BitmapDrawable) iconDrawable.bitmap else null
        val shareTitle = config.shareTitle
        val shareDesc = config.shareDesc
        val title = if (shareTitle.isNullOrEmpty()) {
            AppUtils.getContext().resources.getString(com.qq.e.R.string.app_name)
        } else shareTitle
        val desc = if (shareDesc.isNullOrEmpty()) {
            AppUtils.getContext().resources.getString(app.ai.R.string.url_share_title)
        } else shareDesc
        val shareParams = WxShareParams.createWebShare(
            config.shareTimeLine, ScreenKind.APP_DETAIL_URL, icon, title, desc
        )
        // On failure nothing else happens, so the dialog stays open and onFinish is not called.
        val success = WxShareHelper.INSTANCE.instance.shareToWeChat(context, shareParams, ShareCallback(context))
        if (success) {
            ScreenKind.updateShareTimes(true)
            dialog.element.dismiss()
            onFinish?.invoke()
        }
    }
}
