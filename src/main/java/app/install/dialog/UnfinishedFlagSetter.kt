/*
 * Sets the shared flag true when invoked, but only if adCloseReward is off; otherwise it leaves
 * the flag unchanged.
 */
package app.install.dialog

import app.ai.model.DialogConfig
import kotlin.jvm.internal.Ref

/**
 * 未完成标志设置器 - 配置未开启 adCloseReward 时设置标志
 */
class UnfinishedFlagSetter(
    private val config: DialogConfig,
    private val flag: Ref.BooleanRef
) : (() -> Unit) {

    override fun invoke() {
        markUnfinished()
    }

    /**
     * 设置标志
     */
    private fun markUnfinished() {
        if (!config.adCloseReward) {
            flag.element = true
        }
    }
}
