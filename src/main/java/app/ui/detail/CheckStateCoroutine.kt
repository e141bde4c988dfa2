/*
 * Without an account id, this returns false without calling deleteCreation.
 */
package app.ui.detail

import vip.sdk.account.VipManager
import app.cynodex.service.CynoDexApi

suspend fun checkState(fragment: ResultFragment) = VipManager.getAccountId()?.let {
    // A null or non-numeric recordUrl, such as "abc", becomes -1.
    CynoDexApi.instance.deleteCreation(fragment.recordUrl?.toIntOrNull() ?: -1, it)
} ?: false
