package app.common.ui.helper

import android.app.Activity
import android.view.View
import com.google.android.material.tabs.TabLayout
import syleVel.TabStyleV2MainActivity

/**
 * The tab row of the main screen: [init] and [ensureTabsReady] make it shown and usable,
 * [refreshTabsState] restyles every tab to its present selection state.
 */
object TabPageHelper {

    @JvmStatic
    fun init(activity: Activity) {
        ensureTabsReady(activity)
    }

    @JvmStatic
    fun ensureTabsReady(activity: Activity) {
        // This does nothing unless the activity is a TabStyleV2MainActivity with a bound tab row.
        val tabLayout = tabLayout(activity) ?: return
        tabLayout.visibility = View.VISIBLE
        tabLayout.isEnabled = true
    }

    @JvmStatic
    fun refreshTabsState(activity: Activity) {
        val tabLayout = tabLayout(activity) ?: return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            // A tab whose tag is not a TabStyleModifier is left as it is.
            val modifier = tab.tag as? TabStyleV2MainActivity.TabStyleModifier ?: continue
            // The style follows the tab's selection at the time of the call.
            modifier.applyStyle(activity, tab, tab.isSelected)
        }
    }

    private fun tabLayout(activity: Activity): TabLayout? =
        (activity as? TabStyleV2MainActivity)?.getBinding()?.tabLayout
}
