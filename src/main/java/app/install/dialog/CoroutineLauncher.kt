package app.install.dialog

import app.cynodex.service.CynoDexApi
import app.install.util.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoroutineLauncher(private val callback: (() -> Unit)?) {
    suspend fun launch() {
        try {
            val offset  = withContext(Dispatchers.IO) {
                val id = BitmapUtils.getAccountId()
                // Without an account id no request is made, so applyOffset receives null.
                if (id != null) CynoDexApi.getFreeTimes(id) else null
            }
            InstallDialogs.applyOffset(offset)
        } catch (e: Exception) {
            // failures are ignored; the callback still runs
        }
        // Runs whether the lookup succeeded, threw or produced null.
        callback?.invoke()
    }
}
