package app.ui.detail

import vip.sdk.account.VipManager
import core.common.sdk.account.Facing

suspend fun checkState(fragment: ResultFragment) = VipManager.accountId?.let {
    // A missing or non-numeric record url becomes -1; no account id yields false.
    Facing.HELPER.matches(fragment.getRecordUrl()?.toIntOrNull() ?: -1, it)
} ?: false
