package app.install.dialog

import app.ai.model.Offset
import app.cynodex.service.CynoDexApi
import vip.sdk.account.VipManager

/**
 * Holds the free-creation quota of the logged-in account (an Offset of max and left times, as
 * FreeTimesParser builds it) that ScreenKind reads, and fetches it from the server.
 */
object SettingCenterUtils {
    /**
     * Volatile because the request thread writes it and other threads read it; null until a
     * request succeeds.
     */
    @Volatile
    var installWidgetScreenOffset: Offset? = null

    /**
     * Blocking, call it off the main thread. Without an account id no request is made; a failed
     * request leaves the held value as it was.
     */
    fun requestInstallWidgetScreenOffset() {
        val id = VipManager.getAccountId() ?: return
        try {
            installWidgetScreenOffset = CynoDexApi.instance.getFreeTimes(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
