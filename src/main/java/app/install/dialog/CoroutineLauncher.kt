/*
 * Fetches getFreeTimes for the current account on the IO dispatcher, stores the result in
 * ScreenKind.offset, and then runs the optional callback.
 */
package app.install.dialog

import app.cynodex.service.CynoDexApi
import vip.sdk.account.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoroutineLauncher(private val callback: (() -> Unit)?) {
    suspend fun launch() {
        try {
            val offset  = withContext(Dispatchers.IO) {
                val id = VipManager.getAccountId()
                // With no account id the block yields null, so ScreenKind.offset is set to null
                // rather than left unchanged.
                if (id != null) CynoDexApi.instance.getFreeTimes(id) else null
            }
            ScreenKind.offset = offset
        } catch (e: Exception) {
            // failures are ignored; the callback still runs
        }
        callback?.invoke()
    }
}
