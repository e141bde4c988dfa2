package app.util2

import android.content.Context
import android.os.Bundle
import app.core.internal.AppUtils
import app.core.stats.report.EventTracker

/**
 * The application context and what the splash asks of it: an event with a numeric code and its
 * values, and whether the SDKs may run (they start only after the privacy agreement).
 */
object AppContext {
    @JvmStatic
    val context: Context
        get() = AppUtils.getContext()

    @JvmStatic
    fun track(name: String, code: Int, params: Bundle) {
        // The bundle is copied, so the caller's bundle is left unchanged. event_name overwrites a
        // key of the same name in params.
        val values = Bundle(params)
        values.putString("event_name", name)
        EventTracker.logEvent(code, values)
    }

    /**
     * Asked anew on every call: false until the privacy agreement is accepted.
     */
    @JvmStatic
    fun isSdkReady(): Boolean = PrivacyState.isAgreed(context)
}
