/*
 * Starts a rewarded ad through the shared loader when invoked, handing it four callback objects
 * built here.
 */
package app.install.dialog

import android.content.Context
import ads.reward.loader.RewardAdConfig
import ads.reward.loader.RewardedAdLoader
import app.ai.model.DialogConfig
import app.dialog.reward.RewardAdDialog
import kotlin.jvm.internal.Ref

/**
 * 对话框启动器 - 创建并显示奖励广告
 */
class DialogLauncher(
    private val config: DialogConfig,
    private val dialog: Ref.ObjectRef<RewardAdDialog>,
    private val onFinish: (() -> Unit)?,
    private val context: Context
) : (() -> Unit) {

    override fun invoke() {
        launch()
    }

    /**
     * 启动广告加载和显示
     */
    private fun launch() {
        // A fresh flag per launch, shared by UnfinishedFlagSetter and FlagCallbackRunner, keeps
        // one request's state from leaking into the next; it starts false.
        val flag = Ref.BooleanRef()
        RewardedAdLoader.instance.createRewardedAd(
            RewardAdConfig.instance.rewardAmId,
            RewardAdConfig.instance.rewardGmId,
            "", null,
            DialogDismisser(dialog),
            UnfinishedFlagSetter(config, flag),
            FlagCallbackRunner(config, flag, onFinish),
            MessageShower(context)
        )
    }
}
