/*
 * Runs a four-page bottom-tab screen. A ViewPager2 with swiping turned off shows the fragments
 * held in pageList, and a TabLayout drives it. Each tab's tag holds a TabStyleModifier that
 * redraws the tab's custom view when it is selected or unselected. setupViews builds the adapter
 * and listeners first, then adds the home, discover, create and my-page tabs through addTabPage,
 * selecting the create tab. Tab and pager stay in sync in both directions, and each switch is
 * reported with selectedTabIndex as the previous tab. CreateViewModel observers set
 * CommercialCreationTab's type and voice flag, which choose the create tab's icon.
 */
package syleVel

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.ImmutableList
import app.common.ui.helper.TabPageHelper
import app.data.local.prefs.KeyValueStore
import app.ai.config.AbPlanConfig
import app.discover.picture.DiscoverFragment
import app.discover.picture.MyPageFragment
import app.core.stats.report.EventTracker.Facing as Analytics
import app.camera.wallpaper.PhotoGridFragment as HomeFragment
import app.main.tabs.databinding.ActivityTabStyleV2MainBinding
import app.main.tabs.databinding.ItemTabCustomBinding
import app.main.tabs.databinding.ItemTabIconBinding
import app.category.viewmodel.CreateViewModel
import app.startup.StartupHelper
import ui.base.BindingActivity
import base.ui.core.page.PageAction
import base.ui.core.page.PageActionProvider
import app.createpicture.ui.CreateFragment
import app.core.stats.report.EventTracker.Facing as AppContext

class TabStyleV2MainActivity :
    BindingActivity<ActivityTabStyleV2MainBinding>() {

    /**
     * Assigned in setupViews only after the tab listeners are registered, so onNewIntent and the
     * tab listener check isInitialized before they touch it.
     */
    private lateinit var commercialCreationTab: CommercialCreationTab
    /**
     * Activity-scoped model whose visible, message and enabled LiveData set the voice flag, the
     * create tab type and the speech overlay.
     */
    val viewModel: CreateViewModel by viewModels()
    /**
     * Position i here is also tab position i, because addTabPage inserts into both at the same
     * index. The adapter, the analytics table and onTabSelected all rely on that order.
     */
    val pageList: MutableList<Fragment> by lazy { mutableListOf() }

    /**
     * Starts at -1 so that the first reported switch names "None" as the previous page.
     * onTabSelected overwrites it only after reporting.
     */
    private var selectedTabIndex = -1

    companion object {
        private const val TAG = "TabStyleV2MainActivity"

        /**
         * Reuses the tab's existing custom view by binding it, or inflates one and attaches it the
         * first time, so later select and unselect calls update one view instead of inflating
         * again. The label is set on every call. Text colour and icon come from tabIsSelected, and
         * a null drawable leaves the icon empty.
         */
        fun styleTextTab(
            tab: TabLayout.Tab,
            context: Context,
            tabIsSelected: Boolean,
            selectedIconDrawable: Drawable?,
            unselectedIconDrawable: Drawable?,
            tabLabel: CharSequence,
            selectedColor: Int,
            unselectedColor: Int
        ) {
            // Binds whatever view the tab already carries as this layout, so each tab should be
            // styled by only one of the two helpers.
            val tabCustomView = tab.customView?.let(ItemTabCustomBinding::bind)
                ?: ItemTabCustomBinding.inflate(LayoutInflater.from(context)).also {
                    tab.customView = it.root
                }
            tabCustomView.apply {
                textView.text = tabLabel
                textView.setTextColor(
                    if (tabIsSelected)
                        selectedColor
                    else
                        unselectedColor
                )
                iconView.setImageDrawable(
                    if (tabIsSelected) {
                        selectedIconDrawable
                    } else {
                        unselectedIconDrawable
                    }
                )
            }
        }

        /**
         * Icon-only variant of styleTextTab with the same reuse rule. The dp size is turned into
         * pixels on every call for the current screen density. For example, 36 dp at density 2.625
         * gives 94.5, which toInt truncates to 94 px.
         */
        fun styleIconTab(
            tab: TabLayout.Tab,
            context: Context,
            tabIsSelected: Boolean,
            selectedIconDrawable: Drawable?,
            unselectedIconDrawable: Drawable?,
            @Dimension(unit = Dimension.DP) iconWidth: Float,
            @Dimension(unit = Dimension.DP) iconHeight: Float
        ) {
            val tabCustomView = tab.customView?.let(ItemTabIconBinding::bind)
                ?: ItemTabIconBinding.inflate(LayoutInflater.from(context)).also {
                    tab.customView = it.root
                }
            tabCustomView.apply {
                with(iconView) {
                    // The cast holds only while the icon sits directly in a FrameLayout in the
                    // item layout. Otherwise it throws ClassCastException.
                    val lp = (layoutParams as FrameLayout.LayoutParams).apply {
                        width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, iconWidth, context.resources.displayMetrics
                        ).toInt()
                        height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, iconHeight, context.resources.displayMetrics
                        ).toInt()
                    }
                    // Assigning layoutParams back makes the view request a new layout, so the new
                    // size takes effect.
                    layoutParams = lp
                }
                iconView.setImageDrawable(
                    if (tabIsSelected) selectedIconDrawable else unselectedIconDrawable
                )
            }
        }

    }

    /**
     * A fun interface, so createHomeTab and the others can wrap method references such as
     * this::styleHomeTab. Every tab added must carry one in its tag, because the select and
     * unselect listeners cast the tag to this type.
     */
    fun interface TabStyleModifier {
        fun applyStyle(context: Context, tab: TabLayout.Tab, tabIsSelected: Boolean)
    }

    /**
     * Styles the create tab and also holds the CreateFragment page under the name binding. tabType
     * stays null until setTabType is called, and the voice flag starts off.
     */
    class CommercialCreationTab(
        val activity: TabStyleV2MainActivity,
        private val tabLayout: TabLayout,
        val binding: CreateFragment
    ) : TabStyleModifier {
        private var tabType: Int? = null
        private var isVoiceEnabled: Boolean = false

        override fun applyStyle(context: Context, tab: TabLayout.Tab, tabIsSelected: Boolean) {
            // Picks one drawable for both states. Selected with type 1 and voice on gives
            // tab_forklift. Type 2 gives tab_logistics. Type 1 with voice off, a null or other
            // type, or an unselected tab gives tab_plas. The !! throws if a drawable cannot be
            // loaded.
            val xx = if (tabIsSelected) {
                when (tabType) {
                    1 -> if (isVoiceEnabled) {
                        AppCompatResources.getDrawable(context, R.drawable.tab_forklift)!!
                    } else {
                        AppCompatResources.getDrawable(context, R.drawable.tab_plas)!!
                    }
                    2 -> AppCompatResources.getDrawable(context, R.drawable.tab_logistics)!!
                    else -> AppCompatResources.getDrawable(context, R.drawable.tab_plas)!!
                }
            } else {
                AppCompatResources.getDrawable(context, R.drawable.tab_plas)!!
            }
            // The same drawable goes in as both the selected and unselected icon, so the choice
            // above decides what is drawn.
            TabStyleV2MainActivity.styleIconTab(
                tab, context, tabIsSelected,
                xx,
                xx,
                36f, 36f
            )
        }

        /**
         * Type 1 submits the current create page only when voice is on; type 2 always submits it;
         * other values do nothing.
         */
        fun refreshVoiceTab() {
            when (tabType) {
                1 -> {
                    if (isVoiceEnabled) {
                        binding.resumeCurrentPage()
                    }
                }

                2 -> {
                    binding.resumeCurrentPage()
                }
            }

        }

        /**
         * Restyles at once only when the create tab is the selected one. Otherwise the new flag
         * shows the next time the tab is selected and onTabSelected applies the style.
         */
        fun setVoiceEnabled(enabled: Boolean) {
            isVoiceEnabled = enabled
            refreshTabStyle()
        }

        /**
         * Same deferral as setVoiceEnabled. Any value other than 1 or 2 falls back to tab_plas.
         */
        fun setTabType(type: Int) {
            tabType = type
            refreshTabStyle()
        }

        /**
         * Needs a selected tab. With none, selectedTabPosition is -1, getTabAt returns null and
         * this throws IllegalStateException. That is why the view model observers are registered
         * only after the create tab has been added as selected.
         */
        private fun refreshTabStyle() {
            val pos = tabLayout.selectedTabPosition
            val tab: TabLayout.Tab = tabLayout.getTabAt(pos)
                ?: throw IllegalStateException("The Tab located at selectedTabPosition $pos is Null.")
            // Restyles whatever CommercialCreationTab sits in the selected tab's tag, which is
            // this instance, and always as selected. A different selected tab is left alone.
            val tabStyleModifier: CommercialCreationTab? = tab.tag as? CommercialCreationTab
            if (tabStyleModifier != null) {
                tabStyleModifier.applyStyle(activity, tab, true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is passed on. It goes to the fragment at index 0 of the manager's
        // list, so at least one fragment must be attached.
        if (requestCode == 1001) {
            val fragment = supportFragmentManager.fragments[0]
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                val path = uri.path
                // Matches "create" anywhere in the path. A missing query parameter arrives as null
                // and is passed through unchanged. This method does not switch tabs itself.
                if (path != null && path.contains("create")) {
                    val fuSegList = uri.getQueryParameter("type")
                    val topicId = uri.getQueryParameter("topicId")
                    // The styleId parameter is passed to scheduleTabSelect in the topicName
                    // position.
                    val topicName = uri.getQueryParameter("styleId")
                    if (::commercialCreationTab.isInitialized) {
                        commercialCreationTab.binding.scheduleTabSelect(fuSegList, topicId, topicName)
                    }
                }
            }
        }
    }

    /**
     * Runs on every start, not just the first, so both tracking calls and StartupHelper.start
     * repeat whenever the activity returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        AppContext.trackAppStart()
        AppContext.trackAppResume()
        StartupHelper.start()
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityTabStyleV2MainBinding.inflate(inflater)

    /**
     * Each call builds a new fragment, so a fragment's identity hash, which the adapter uses as
     * its id, differs from call to call.
     */
    fun createHomeTab(): Pair<TabStyleModifier, Fragment> {
        return TabStyleModifier(this::styleHomeTab) to HomeFragment.newInstance()
    }
    fun createDiscoverTab(): Pair<TabStyleModifier, Fragment> {
        return TabStyleModifier(this::styleDiscoverTab) to DiscoverFragment()
    }

    fun createMyPageTab(): Pair<TabStyleModifier, Fragment> {
        return TabStyleModifier(this::styleMyPageTab) to MyPageFragment()
    }

    /**
     * Returning null leaves the root with no background.
     */
    fun getRootBackground(): Drawable? {
        return null
    }

    fun getPagerBackground(): Drawable? {
        return null
    }

    fun createTabBackground(): Drawable {
        return ColorDrawable(ContextCompat.getColor(this, R.color.tab_background_color))
    }

    /**
     * List insert and notifyItemInserted come first, so the pager already has the page when the
     * tab is added. Selecting the tab then moves the pager to an existing item. requireNotNull
     * throws IllegalArgumentException if the adapter is not yet set, so call this only after
     * setupViews installs it. position must be at most pageList.size.
     */
    fun addTabPage(
        @IntRange(from = 0) position: Int,
        fragment: Fragment,
        tabStyleModifier: TabStyleModifier,
        isNeedSelect: Boolean
    ) {
        pageList.add(position, fragment)
        val adapter = requireNotNull(getBinding().pager.adapter) {
            "Called `addTabPage` before the contentViewPager's adapter is set"
        }
        adapter.notifyItemInserted(position)
        val tabLayout = getBinding().tabLayout
        val newTab = getBinding().tabLayout.newTab()
        // The tag is set before styling and adding, because the selection listeners read it as
        // soon as addTab selects the tab.
        newTab.tag = tabStyleModifier
        // Styling before addTab creates the custom view first, so the tab appears already drawn in
        // its starting state.
        tabStyleModifier.applyStyle(this, newTab, isNeedSelect)
        tabLayout.addTab(newTab, position, isNeedSelect)
    }

    override fun setupViews(
        binding: ActivityTabStyleV2MainBinding,
        savedInstanceState: Bundle?
    ) {
        TabPageHelper.init(this)

        binding.root.background = getRootBackground()

        with(binding.pager) {
            background = getPagerBackground()
            // Swiping is off, so the page changes only through tab selection or setCurrentItem.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@TabStyleV2MainActivity) {
                override fun getItemCount() = (pageList.size)
                // Ids come from the fragment's identity hash, and containsItem scans pageList for
                // the same value. An id therefore follows its fragment when an insert shifts
                // positions. For example, inserting at 0 moves a fragment from 2 to 3 but keeps
                // its id.
                override fun getItemId(position: Int): Long {
                    return pageList[position].hashCode().toLong()
                }

                override fun containsItem(itemId: Long): Boolean {
                    for (fragment: Fragment in pageList) {
                        if (fragment.hashCode().toLong() == itemId) {
                            return true
                        }
                    }
                    return false
                }

                // Returns the stored instance rather than a new one, so the pager hosts exactly
                // the fragments in pageList, including the CreateFragment held by
                // commercialCreationTab.
                override fun createFragment(position: Int) = (pageList[position])
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    // This check and the currentItem check in onTabSelected keep pager-to-tab and
                    // tab-to-pager syncing from calling each other in a loop.
                    if (binding.tabLayout.selectedTabPosition != position) {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
                    }
                }
            })
        }

        with(binding.tabLayout) {
            background = createTabBackground()
            tabMode = TabLayout.MODE_FIXED
            // Inside apply, bounds is the new drawable's own empty rect, so the indicator is zero
            // height with no colour and no line shows.
            setSelectedTabIndicator(GradientDrawable().apply {
                setBounds(bounds.left, 0, bounds.right, 0)
            })

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Positions follow the setupViews order: 0 home, 1 discover, 2 create, 3 my
                    // page. The first string names the new page and the second the previous one.
                    // For example, moving from tab 1 to tab 3 reports ("MyPage", "DiscoverPage").
                    // Reselecting the same index reports nothing, and any index outside 0 to 3 is
                    // ignored.
                    val tabIndex = tab.position
                    // Report the switch from the previously selected tab to the new one
                    when (tabIndex) {
                        0 -> {
                            when (selectedTabIndex) {
                                0 -> {}
                                1 -> {
                                    Analytics.trackTabSwitch("WhitePackageHome", "DiscoverPage")
                                    Analytics.trackTabSwitchDetail(
                                        "WhitePackageHome",
                                        "DiscoverPage"
                                    )
                                }

                                2 -> {
                                    Analytics.trackTabSwitch("WhitePackageHome", "CreatePage")
                                    Analytics.trackTabSwitchDetail("WhitePackageHome", "CreatePage")
                                }

                                3 -> {
                                    Analytics.trackTabSwitch("WhitePackageHome", "MyPage")
                                    Analytics.trackTabSwitchDetail("WhitePackageHome", "MyPage")
                                }

                                -1 -> {
                                    Analytics.trackTabSwitch("WhitePackageHome", "None")
                                    Analytics.trackTabSwitchDetail("WhitePackageHome", "None")
                                }
                            }
                        }

                        1 -> {
                            when (selectedTabIndex) {
                                0 -> {
                                    Analytics.trackTabSwitch("DiscoverPage", "WhitePackageHome")
                                    Analytics.trackTabSwitchDetail(
                                        "DiscoverPage",
                                        "WhitePackageHome"
                                    )
                                }

                                1 -> {}
                                2 -> {
                                    Analytics.trackTabSwitch("DiscoverPage", "CreatePage")
                                    Analytics.trackTabSwitchDetail("DiscoverPage", "CreatePage")
                                }

                                3 -> {
                                    Analytics.trackTabSwitch("DiscoverPage", "MyPage")
                                    Analytics.trackTabSwitchDetail("DiscoverPage", "MyPage")
                                }

                                -1 -> {
                                    Analytics.trackTabSwitch("DiscoverPage", "None")
                                    Analytics.trackTabSwitchDetail("DiscoverPage", "None")
                                }
                            }
                        }

                        // On arrival at the create tab, the previous page's name is also passed to
                        // the create fragment.
                        2 -> {
                            when (selectedTabIndex) {
                                0 -> {
                                    Analytics.trackTabSwitch("CreatePage", "WhitePackageHome")
                                    Analytics.trackTabSwitchDetail("CreatePage", "WhitePackageHome")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.binding.setPageName("WhitePackageHome")
                                    }
                                }

                                1 -> {
                                    Analytics.trackTabSwitch("CreatePage", "DiscoverPage")
                                    Analytics.trackTabSwitchDetail("CreatePage", "DiscoverPage")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.binding.setPageName("DiscoverPage")
                                    }
                                }

                                2 -> {}
                                3 -> {
                                    Analytics.trackTabSwitch("CreatePage", "MyPage")
                                    Analytics.trackTabSwitchDetail("CreatePage", "MyPage")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.binding.setPageName("MyPage")
                                    }
                                }

                                -1 -> {
                                    Analytics.trackTabSwitch("CreatePage", "None")
                                    Analytics.trackTabSwitchDetail("CreatePage", "None")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.binding.setPageName("None")
                                    }
                                }

                            }
                        }

                        3 -> {
                            when (selectedTabIndex) {
                                0 -> {
                                    Analytics.trackTabSwitch("MyPage", "WhitePackageHome")
                                    Analytics.trackTabSwitchDetail("MyPage", "WhitePackageHome")
                                }

                                1 -> {
                                    Analytics.trackTabSwitch("MyPage", "DiscoverPage")
                                    Analytics.trackTabSwitchDetail("MyPage", "DiscoverPage")
                                }

                                2 -> {
                                    Analytics.trackTabSwitch("MyPage", "CreatePage")
                                    Analytics.trackTabSwitchDetail("MyPage", "CreatePage")
                                }

                                -1 -> {
                                    Analytics.trackTabSwitch("MyPage", "None")
                                    Analytics.trackTabSwitchDetail("MyPage", "None")
                                }
                            }
                        }
                    }

                    // Set after reporting, so the next selection sees this tab as the previous
                    // one.
                    selectedTabIndex = tabIndex


                    // Animates the pager to match a tapped tab. The check skips this when the
                    // change came from the pager itself.
                    if (binding.pager.currentItem != tabIndex) {
                        binding.pager.setCurrentItem(tabIndex, true)
                    }

                    (tab.tag as TabStyleModifier).applyStyle(this@TabStyleV2MainActivity, tab, true)
                    // After styling, a page that implements PageActionProvider chooses through
                    // methodToCall which TabPageHelper call runs. Any other action, or a page
                    // without the interface, does nothing.
                    val currentFragment = pageList[tabIndex]
                    val pageActionProvider = (currentFragment as? PageActionProvider)

                    pageActionProvider?.let { fm ->
                        when (fm.methodToCall) {
                            PageAction.ENSURE_READY -> TabPageHelper.ensureTabsReady(this@TabStyleV2MainActivity)

                            PageAction.REFRESH_STATE -> TabPageHelper.refreshTabsState(this@TabStyleV2MainActivity)

                            else -> Unit
                        }
                    }

                }

                // Draws the tab in its unselected state. The cast throws if a tab was added
                // without a TabStyleModifier tag.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.tag as TabStyleModifier).applyStyle(this@TabStyleV2MainActivity, tab, false)
                }

                // Tapping the already selected create tab submits its current page, as the create
                // button does, instead of reselecting.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    if (tab.tag is CommercialCreationTab){
                        (tab.tag as CommercialCreationTab).refreshVoiceTab()
                    }
                }
            })
        }

        // Created after the listeners but before the tabs. The CreateFragment built here becomes
        // page 2.
        commercialCreationTab = CommercialCreationTab(
            this,
            binding.tabLayout,
            CreateFragment()
        )

        // List order fixes the positions: home 0, discover 1, create 2, my page 3. Only the create
        // tab is added selected. If nothing was selected before, selectedTabIndex is still -1, so
        // that selection reports ("CreatePage", "None") and sets the page name to "None".
        for ((i, result) in ImmutableList.builder<Pair<TabStyleModifier, Fragment>>()
            .add(createHomeTab())
            .add(createDiscoverTab())
            .add(commercialCreationTab to commercialCreationTab.binding)
            .add(createMyPageTab())
            .build()
            .withIndex()) {
            addTabPage(
                i, result.second,
                tabStyleModifier = result.first,
                isNeedSelect = result.first is CommercialCreationTab
            )
        }

        val speechRecordView = binding.speechRecordView
        // Speech results go to the create page as text.
        speechRecordView.setSpeechResultCallback {
            commercialCreationTab.binding.updateTextPage(it)
        }
        // Registered after the tabs exist, so the refreshTabStyle reached through setVoiceEnabled
        // and setTabType finds a selected tab.
        viewModel.visible.observe(this) {
            setVoiceSpeechVisible(it)
        }
        viewModel.message.observe(this) {
            selectCreationTabByText(it)
        }
        viewModel.enabled.observe(this) {
            setupVoiceSpeechView(speechRecordView, it)
        }


        val xx = AbPlanConfig.instance.getValue()
        // Opens the guide only when the plan config is present, isFirstShowVip is true and the
        // "keyNewUserGuide" flag is false, which is also the default when the flag is missing.
        // Nothing here sets the flag.
        if (xx != null && xx.isFirstShowVip() && !KeyValueStore.getInstance().getBoolean("keyNewUserGuide", false)) {
            val intent = Intent(this, GuideActivity::class.java)
            this.startActivity(intent)
        }
    }

    /**
     * Compares the text with localized strings. The logistics string sets type 1 and the legal
     * supermarket string sets type 2. Null or any other text leaves the type as it was.
     */
    private fun selectCreationTabByText(text: String?) {
        when {
            text == getString(R.string.comm_str_logistics) -> commercialCreationTab.setTabType(
                1
            )

            text == getString(R.string.comm_str_legal_supermarket) -> commercialCreationTab.setTabType(2)
        }
    }

    /**
     * The observed value is logged; only true shows the overlay.
     */
    private fun setupVoiceSpeechView(speechRecordView: SpeechRecordView, it: Boolean?) {
        Log.i(
            TAG,
            "setupVoiceSpeechView(showVoiceSpeechLayoutLiveData): ${it}"
        )
        if (it == true) speechRecordView.showOverlay()
    }



    /**
     * The visible LiveData value becomes the create tab's voice flag, which may change its icon.
     */
    private fun setVoiceSpeechVisible(it: Boolean) {
        commercialCreationTab.setVoiceEnabled(it)
    }

    /**
     * Loads its drawables and colours afresh on every select and unselect. The drawables come from
     * the passed context and the colours from the activity.
     */
    private fun styleDiscoverTab(
        context: Context,
        tab: TabLayout.Tab,
        tabIsSelected: Boolean
    ) {
        val selectIcon = AppCompatResources.getDrawable(context, R.drawable.tab_calendar)!!
        val unSelectIcon = AppCompatResources.getDrawable(context, R.drawable.tab_calendar1)!!
        val selectColor = ContextCompat.getColor(this, R.color.tab_title_selected)
        val unSelectColor = ContextCompat.getColor(this, R.color.tab_title_unselected)
        styleTextTab(
            tab,
            context,
            tabIsSelected,
            selectIcon,
            unSelectIcon,
            getString(R.string.discover_title),
            selectColor,
            unSelectColor
        )
    }

    /**
     * Unlike the other tabs, the colours here are looked up by literal integer resource ids rather
     * than R references.
     */
    private fun styleHomeTab(
        context: Context,
        tab: TabLayout.Tab,
        tabIsSelected: Boolean
    ) {
        val selectIcon = AppCompatResources.getDrawable(context, R.drawable.tab_mission)!!
        val unSelectIcon = AppCompatResources.getDrawable(context, R.drawable.tab_mission1)!!
        val selectColor = ContextCompat.getColor(this, 2131100278)
        val unSelectColor = ContextCompat.getColor(this, 2131100279)
        styleTextTab(
            tab,
            context,
            tabIsSelected,
            selectIcon,
            unSelectIcon,
            getString(R.string.tab_picture),
            selectColor,
            unSelectColor
        )
    }

    /**
     * Same pattern as the discover tab, with its own icons, colours and label.
     */
    private fun styleMyPageTab(
        context: Context,
        tab: TabLayout.Tab,
        tabIsSelected: Boolean
    ) {

        val selectIcon = AppCompatResources.getDrawable(context, R.drawable.tab_platos)!!
        val unSelectIcon = AppCompatResources.getDrawable(context, R.drawable.tab_platos1)!!
        val selectColor = ContextCompat.getColor(this, R.color.tab_tag_fill)
        val unSelectColor = ContextCompat.getColor(this, R.color.tab_tag_title)
        styleTextTab(
            tab,
            context,
            tabIsSelected,
            selectIcon,
            unSelectIcon,
            getString(R.string.tab_robot),
            selectColor,
            unSelectColor
        )
    }


}
