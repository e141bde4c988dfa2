package app.ui.component

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click listeners that drop repeated taps (a second tap within [CLICK_INTERVAL] ms of the last
 * handled one on the same view is ignored), and view measures the screens need.
 */
object ViewHelper {
    /**
     * Milliseconds between two handled taps. Time is read with elapsedRealtime, so a change of the
     * wall clock has no effect.
     */
    const val CLICK_INTERVAL = 500L

    /** Java callers written against a companion reach the same members through this. */
    @JvmField
    val Companion: ViewHelper = this

    /**
     * This and every click, bindClick, onClick and setOnClick variant below set the same debounced
     * listener with CLICK_INTERVAL. A null view is ignored.
     */
    @JvmStatic
    fun <T : View> click(view: T?, block: (T) -> Unit) = ViewClicks.click(view, block)

    /**
     * JvmName is needed because on the JVM this extension has the same signature as click(view,
     * block) above; the other extension forms need it for the same reason.
     */
    @JvmStatic
    @JvmName("clickOn")
    fun <T : View> T?.click(block: (T) -> Unit) = ViewClicks.click(this, block)

    @JvmStatic
    fun <T : View> bindClick(view: T?, block: (T) -> Unit) = ViewClicks.click(view, block)

    @JvmStatic
    @JvmName("bindClickOn")
    fun <T : View> T?.bindClick(block: (T) -> Unit) = ViewClicks.click(this, block)

    @JvmStatic
    fun <T : View> clickAvoidFast(view: T?, block: (T) -> Unit) = ViewClicks.click(view, block)

    @JvmStatic
    fun <T : View> onClick(view: T?, block: (T) -> Unit) = ViewClicks.click(view, block)

    @JvmStatic
    @JvmName("onClickOn")
    fun <T : View> T?.onClick(block: (T) -> Unit) = ViewClicks.click(this, block)

    @JvmStatic
    fun <T : View> setOnClick(view: T?, block: (T) -> Unit) = ViewClicks.click(view, block)

    @JvmStatic
    @JvmName("setOnClickOn")
    fun <T : View> T?.setOnClick(block: (T) -> Unit) = ViewClicks.click(this, block)

    @JvmStatic
    fun <T : View> setClickListener(view: T?, block: (T) -> Unit) = ViewClicks.click(view, block)

    /**
     * Shared by every caller of allow and canClick. 0 means no tap has been counted yet.
     */
    private var lastGlobalClick = 0L

    /** True unless another guarded tap came less than [CLICK_INTERVAL] ms ago (not tied to a view). */
    @JvmStatic
    fun canClick(): Boolean = allow(CLICK_INTERVAL)

    /** True unless another guarded tap came less than [interval] ms ago; a true answer counts as a tap. */
    @JvmStatic
    @Synchronized
    fun allow(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        // The first call always passes. Example: with interval 500, a tap at 1000 passes and one
        // at 1300 is refused; lastGlobalClick stays 1000, so a tap at 1500 passes.
        if (lastGlobalClick != 0L && now - lastGlobalClick < interval) return false
        lastGlobalClick = now
        return true
    }

    /** Height of the system navigation bar in pixels, 0 where the system declares none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(fragment: Fragment): Int {
        val resources = fragment.resources
        // The platform's own dimen is looked up by name. An id of 0 means the resource doesn't
        // exist.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Holds the listener logic that every ViewHelper entry point forwards to.
     */
    object ViewClicks {
        @JvmStatic
        fun <T : View> click(view: T?, block: (T) -> Unit) = click(view, CLICK_INTERVAL, block)

        @JvmStatic
        fun <T : View> click(view: T?, interval: Long, block: (T) -> Unit) {
            if (view == null) return
            // Each call keeps its own last-tap time inside the listener, so views don't block one
            // another. A new call replaces any listener set on the view before.
            var lastClick = 0L
            view.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                // A tap exactly interval ms after the last handled one is accepted, and refused
                // taps don't move lastClick. Example: with 500 and a tap handled at 1000, a tap at
                // 1400 is ignored and one at 1500 is handled.
                if (lastClick == 0L || now - lastClick >= interval) {
                    lastClick = now
                    block(view)
                }
            }
        }

        @JvmStatic
        fun <T : View> clicks(view: T?, block: (T) -> Unit) = click(view, block)

        @JvmStatic
        fun <T : View> bindClick(view: T?, block: (T) -> Unit) = click(view, block)

        @JvmStatic
        fun <T : View> setOnClick(view: T?, block: (T) -> Unit) = click(view, block)

        @JvmStatic
        fun <T : View> onClick(view: T?, block: (T) -> Unit) = click(view, block)

        @JvmStatic
        fun <T : View> setClickListener(view: T?, block: (T) -> Unit) = click(view, block)

        /*
         * The form that Java code compiled against a Kotlin function with a default interval
         * calls: (view, interval, block, mask, marker); bit 1 of the mask means "default interval".
         */
        @JvmStatic
        fun <T : View> setDebouncedClick(view: T?, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
            click(view, if (mask and 1 != 0) CLICK_INTERVAL else interval, block)

        /**
         * These $default forms forward all five arguments unchanged, and the marker is never read.
         * With mask 1 the interval is 500 ms whatever is passed; with mask 0 the passed interval
         * is used.
         */
        @JvmStatic
        fun <T : View> `setDebounceClick$default`(view: T?, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
            setDebouncedClick(view, interval, block, mask, marker)

        @JvmStatic
        fun <T : View> `setOnSingleClickListener$default`(view: T?, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
            setDebouncedClick(view, interval, block, mask, marker)

        @JvmStatic
        fun <T : View> `setOnThrottledClickListener$default`(view: T?, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
            setDebouncedClick(view, interval, block, mask, marker)

        @JvmStatic
        fun <T : View> `setOnClickListener$default`(view: T?, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
            setDebouncedClick(view, interval, block, mask, marker)

        /**
         * Same forwarding as the $default forms above.
         */
        @JvmStatic
        fun <T : View> overlayBitmap(view: T?, interval: Long, block: (T) -> Unit, mask: Int, marker: Any?) =
            setDebouncedClick(view, interval, block, mask, marker)
    }
}
