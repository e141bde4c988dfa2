/*
 * Runs the optional callback after calling ScreenKind.updateAdTimes, but only if the shared flag
 * is set.
 */
package app.install.dialog

import app.ai.model.DialogConfig
import kotlin.jvm.internal.Ref

/**
 * 标志回调运行器 - 检查标志并执行回调
 */
class FlagCallbackRunner(
    private val config: DialogConfig,
    private val flag: Ref.BooleanRef,
    private val callback: (() -> Unit)?
) : (() -> Unit) {

    override fun invoke() {
        runCallbackIfFlagged()
    }

    /**
     * 如果标志为true则执行回调
     */
    private fun runCallbackIfFlagged() {
        // With adCloseReward on, the flag is forced true, so the callback always runs.
        if (config.adCloseReward) {
            flag.element = true
        }

        if (flag.element) {
            ScreenKind.updateAdTimes(true)
            callback?.invoke()
        }
    }
}
