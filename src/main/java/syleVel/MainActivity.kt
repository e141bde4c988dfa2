/*
 * Hosts the app's bottom-tab screen: discover (0), create (1), my page (2) and settings (3), each
 * backed by a fragment in one container. Tab clicks log an analytics event for the page being
 * left, clear the old tab's look through updateTabIcons, swap fragments with showFragment, then
 * store the new selectedTab. The create tab also widens or narrows through setExpanded. Deep links
 * ending in a create path reopen the create page with preset values. updateTabIcons must run while
 * selectedTab still names the old tab, and showFragment needs currentFragment to be set first.
 */
package syleVel

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.data.local.prefs.KeyValueStore
import app.loadmore.footer.BaseActivity
import app.loadmore.footer.BaseFragment
import app.ui.component.ViewHelper
import app.ai.config.AbPlanConfig
import app.goods.view.AnimatedIntroLauncher
import app.discover.picture.DiscoverFragment
import app.discover.picture.MyPageFragment
import app.settings.SettingsFragment
import app.core.stats.report.EventTracker.Facing as Analytics
import app.category.viewmodel.CreateViewModel
import app.bar.core.StatusBarHelper
import app.update.ui.AppUpdater
import wallpaper.live.render.Live
import kotlinx.coroutines.launch
import app.createpicture.ui.CreateFragment

class MainActivity : BaseActivity() {
    /**
     * The create page fragment, built once with the activity. The create tab, onCreate and deep
     * links all drive it.
     */
    private val navigator = CreateFragment()
    private var viewModel: CreateViewModel? = null
    private var homeLottie: AutoPlayView? = null
    private var mineLottie: AutoPlayView? = null
    private var settingsLottie: AutoPlayView? = null
    private var discoverIcon: ImageView? = null
    private var myPageIcon: ImageView? = null
    private var settingsIcon: ImageView? = null
    private var myPageFragment: BaseFragment? = null
    private var discoverFragment: BaseFragment? = null
    private var settingsFragment: Fragment? = null
    private var currentFragment: Fragment? = null
    private var createTab: TextView? = null
    private var settingsTab: View? = null
    private var myPageTab: View? = null
    private var discoverTab: View? = null
    private var discoverLabel: View? = null
    private var myPageLabel: View? = null
    /**
     * Whether the create tab is widened. setExpanded compares against it so a repeated call does
     * not start a second animation.
     */
    private var expanded = false
    // 0 = discover, 1 = create, 2 = my page, 3 = settings
    private var selectedTab = 1

    /**
     * Query values from a create deep link. Each one is null when the link leaves it out.
     */
    class CreateParams {
        var type: String? = null
        var topicId: String? = null
        var styleId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, the fragment manager brings back earlier fragments. Removing them keeps
        // them from stacking under the new instances added below.
        if (savedInstanceState != null) {
            for (item in supportFragmentManager.fragments) {
                supportFragmentManager.beginTransaction().remove(item).commitNow()
            }
            supportFragmentManager.fragments.clear()
        }


        discoverFragment = DiscoverFragment()


        if (discoverFragment != null) {
            currentFragment = discoverFragment!!
            // Discover must be added and set as currentFragment first, because showFragment does
            // nothing while currentFragment is null.
            supportFragmentManager.beginTransaction().add(R.id.container, discoverFragment!!)
                .show(discoverFragment!!).commitAllowingStateLoss()
        }
        // This switches to the create page as the default. If initViews takes its else branch, it
        // switches back to discover.
        showFragment(navigator)
        navigator.refreshCurrentPage()
        selectedTab = 1
        initViews()
        // This runs after initViews, so createTab is already found. On the discover path
        // selectedTab is 0, so this passes false, which matches the starting state, and nothing
        // animates.
        setExpanded(selectedTab == 1)
        // A missing config counts as false. The guide opens only when the flag is true and
        // "keyNewUserGuide" has not yet been stored as true.
        val shouldShowGuide = AbPlanConfig.instance.value?.isFirstShowVip?:false
        if (shouldShowGuide && !KeyValueStore.getInstance().getBoolean("keyNewUserGuide", false)) {
            val adIntent = Intent(this@MainActivity, GuideActivity::class.java)
            startActivity(adIntent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Links whose path does not start with "create" give null, so the tab stays as it is.
        parseCreateParams(intent?.data?.let { it })?.let {
            setExpanded(true)
            navigator.scheduleTabSelect(it.type, it.topicId, it.styleId)
        }
    }

    override fun onStart() {
        super.onStart()
        // These calls run in order inside lifecycleScope, which is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            Live.surfaceRect()
            Live.backgroundBitmap()
            AppUpdater.stop()
        }
    }

    /**
     * Animates the create tab's width between its minWidth and maxWidth over 300 ms. For example,
     * with min 100 and max 300, expanding goes 100→300 and collapsing goes 300→100.
     */
    private fun setExpanded(expand: Boolean) {
        if (this.expanded == expand) {
            return
        }
        // The flag is stored even when createTab is null, so a later call with the same value is
        // still skipped.
        this.expanded = expand
        val tab = createTab ?: return
        tab.isSelected = expand
        val minW = tab.minWidth
        val maxW = tab.maxWidth
        val animator =
            ObjectAnimator.ofInt(if (expand) minW else maxW, if (expand) maxW else minW)
        animator.addUpdateListener { animation ->
            val params = tab.layoutParams
            // Each animation frame writes the width straight into the layout params. requestLayout
            // is needed for the new width to take effect.
            params.width = animation.animatedValue as Int
            tab.requestLayout()
        }
        animator.duration = 300L
        animator.start()
    }

    private fun initViews() {
        val tabContainer = findViewById<LinearLayout>(R.id.layout_bottom_tabs)
        settingsTab = findViewById(R.id.layout_tab_settings)
        myPageTab = findViewById(R.id.layout_tab_my_page)
        discoverTab = findViewById(R.id.layout_tab_discover)
        createTab = findViewById(R.id.tv_tab_create)
        discoverLabel = findViewById(R.id.tab_discover_text)
        myPageLabel = findViewById(R.id.tab_my_page_text)
        homeLottie = findViewById(R.id.lottie_tab_discover)
        mineLottie = findViewById(R.id.lottie_tab_my_page)
        settingsLottie = findViewById(R.id.lottie_tab_settings)
        discoverIcon = findViewById(R.id.iv_tab_discover)
        myPageIcon = findViewById(R.id.iv_tab_my_page)
        settingsIcon = findViewById(R.id.iv_tab_settings)

        // The intro path makes the discover and my page tabs wrap their content instead of sharing
        // weighted space. It also wires the view model and clears the other tabs' highlights. The
        // other path starts on discover instead.
        if (AnimatedIntroLauncher.shouldShowIntro()) {
            // One params object is shared by both tabs, so each gets the same wrap-content size
            // with weight 0.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.weight = 0f
            discoverTab?.layoutParams = params
            myPageTab?.layoutParams = params
            myPageTab?.visibility = View.VISIBLE
            createTab?.visibility = View.VISIBLE
            discoverLabel?.visibility = View.VISIBLE
            myPageLabel?.visibility = View.VISIBLE
            setupViewModel()
            resetTabState()
        } else {
            selectedTab = 0
            showFragment(discoverFragment)
            homeLottie?.visibility = View.GONE
            discoverTab?.isSelected = true
            settingsTab?.isSelected = false
            settingsTab?.visibility = View.VISIBLE
            settingsLottie?.visibility = View.GONE
            homeLottie?.imageAssetsFolder = "lottie/home/images"
            homeLottie?.setAnimation("lottie/home/data.json")
            settingsLottie?.imageAssetsFolder = "lottie/setting/images"
            settingsLottie?.setAnimation("lottie/setting/data.json")
        }

        settingsTab?.let { view ->
            ViewHelper.click(view) {
                // Tapping the settings tab again while it is active does nothing.
                if (selectedTab == 3) {
                    return@click
                }
                settingsTab?.isSelected = true
                settingsLottie?.playAnimation()
                settingsIcon?.visibility = View.INVISIBLE
                settingsLottie?.visibility = View.VISIBLE
                // selectedTab is still the previous tab here, so updateTabIcons clears that tab's
                // highlight and not this one's.
                updateTabIcons()
                // The settings fragment is built on first use and then reused. Later taps show the
                // same instance.
                if (settingsFragment == null) {
                    settingsFragment = SettingsFragment.companion.newInstance(
                        false,
                        getString(R.string.str_prompt_hide_voiceover_review),
                        "DiscoverPage"
                    )
                }
                showFragment(settingsFragment)
                Analytics.logEvent("Settings", "DiscoverPage")
                selectedTab = 3
            }
        }

        myPageTab?.let { view ->
            ViewHelper.click(view) {
                if (selectedTab == 2) {
                    return@click
                }
                mineLottie?.playAnimation()
                myPageTab?.isSelected = true
                myPageIcon?.visibility = View.INVISIBLE
                mineLottie?.visibility = View.VISIBLE
                updateTabIcons()
                if (myPageFragment == null) {
                    myPageFragment = MyPageFragment()
                }
                // Only arrivals from discover or create are logged. Coming from settings logs
                // nothing.
                when (selectedTab) {
                    0 -> {
                        Analytics.logEvent("MyPage", "DiscoverPage")
                    }
                    1 -> {
                        Analytics.logEvent("MyPage", "CreatePage")
                    }
                }
                showFragment(myPageFragment)
                // Leaving the create page collapses its tab and brings back its default enabled,
                // unselected label.
                setExpanded(false)
                createTab?.isEnabled = true
                createTab?.isSelected = false
                createTab?.setText(R.string.express_welcome)
                selectedTab = 2
            }
        }
        discoverTab?.let { view ->
            ViewHelper.click(view) {
                if (selectedTab == 0) {
                    return@click
                }
                homeLottie?.playAnimation()
                discoverTab?.isSelected = true
                discoverIcon?.visibility = View.INVISIBLE
                homeLottie?.visibility = View.VISIBLE
                updateTabIcons()
                // Leaving create or my page logs both a short and a full event. Leaving settings
                // logs neither.
                when (selectedTab) {
                    1 -> {
                        Analytics.logEventShort("DiscoverPage", "CreatePage")
                        Analytics.logEvent("DiscoverPage", "CreatePage")
                    }

                    2 -> {
                        Analytics.logEventShort("DiscoverPage", "MyPage")
                        Analytics.logEvent("DiscoverPage", "MyPage")
                    }
                }
                showFragment(discoverFragment)
                setExpanded(false)
                createTab?.isEnabled = true
                createTab?.isSelected = false
                createTab?.setText(R.string.express_welcome)
                selectedTab = 0
            }
        }
        createTab?.let { view ->
            ViewHelper.click(view) {
                // A tap on the create tab while it is already selected and enabled only resumes
                // the current create page. No tab switch happens.
                if (createTab?.isSelected == true) {
                    if (createTab?.isEnabled == true) {
                        navigator.resumeCurrentPage()
                        return@click
                    }
                }
                createTab?.isSelected = true
                updateTabIcons()
                // The create page is told which page the user came from. From settings no page
                // name is set.
                when (selectedTab) {
                    0 -> {
                        Analytics.logEvent("CreatePage", "DiscoverPage")
                        navigator.setPageName("DiscoverPage")
                    }

                    2 -> {
                        Analytics.logEvent("CreatePage", "MyPage")
                        navigator.setPageName("MyPage")
                    }
                }
                showFragment(navigator)
                navigator.refreshCurrentPage()
                selectedTab = 1
                setExpanded(true)
            }
        }
    }

    /**
     * Does nothing while currentFragment is unset, when the target is null, or when the target is
     * already shown. Otherwise it adds the target the first time, hides the current fragment and
     * shows the target in one transaction. commitAllowingStateLoss lets this run even after state
     * has been saved, without throwing.
     */
    private fun showFragment(fragment: Fragment?) {
        val current = currentFragment ?: return
        if (fragment == null) {
            return
        }
        if (current == fragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(R.id.container, fragment)
        }
        currentFragment?.let { transaction.hide(it) }
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
        currentFragment = fragment
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(CreateViewModel::class.java)
        // The layout must contain the speech overlay, since the lookup is asserted non-null.
        // Recognized text is passed to the create page.
        val recordView = findViewById<SpeechRecordView>(R.id.view_speech_overlay)!!
        recordView.setSpeechResultCallback { text -> navigator.updateTextPage(text) }
        // The observers are tied to this activity's lifecycle. enabledState and textState drive
        // the create tab's state and label. A true value from enabled opens the recording overlay,
        // and false is ignored.
        createTab?.let { tab ->
            viewModel?.enabledState?.observe(this) { enabled -> tab.isEnabled = enabled }
            viewModel?.textState?.observe(this) { label -> tab.setText(label) }
            viewModel?.enabled?.observe(this) { capturing ->
                if (capturing == true) recordView.showOverlay()
            }
        }
    }

    /**
     * Unselects discover and my page and hides their animations. It also loads each animation's
     * assets so a later click can play them.
     */
    private fun resetTabState() {
        discoverTab?.isSelected = false
        myPageTab?.isSelected = false

        homeLottie?.apply {
            visibility = View.GONE
            imageAssetsFolder = "lottie/home/images"
            setAnimation("lottie/home/data.json")
        }
        mineLottie?.apply {
            visibility = View.GONE
            imageAssetsFolder = "lottie/mine/images"
            setAnimation("lottie/mine/data.json")
        }
    }

    override fun setFullScreen() {
        val helper = StatusBarHelper.create(this)
        // The status bar text is light on a black bar, and the content draws under the system
        // windows.
        helper.setDarkFont(false)
        helper.setStatusBarColor(R.color.black)
        helper.setFitsSystemWindows(false)
        helper.setBarColor(R.color.transparent)
        helper.applyBar()
    }

    override fun getLayoutId(): Int = R.layout.activity_home

    // Reads the deep link that opens the create page with a preset type, topic and style
    private fun parseCreateParams(uri: Uri?): CreateParams? {
        if (uri == null) {
            return null
        }
        val path = uri.path
        if (path == null) {
            return null
        }
        // Only the first leading slash is removed before the match. "/create/abc" matches, but
        // "/home/create" does not.
        if (!path.removePrefix("/").startsWith("create")) {
            return null
        }
        val params = CreateParams()
        params.type = uri.getQueryParameter("type")
        params.topicId = uri.getQueryParameter("topicId")
        params.styleId = uri.getQueryParameter("styleId")
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 1001 are passed on to the first fragment in the manager's
        // current list. The forwarding depends on that list's order.
        if (requestCode == 1001) {
            supportFragmentManager.fragments[0].onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Undoes the highlight of the tab named by selectedTab, so it must be called before
     * selectedTab is changed. For discover, my page and settings, it hides the animation and shows
     * the static icon again.
     */
    private fun updateTabIcons() {
        when (selectedTab) {
            0 -> {
                discoverTab?.isSelected = false
                homeLottie?.visibility = View.GONE
                discoverIcon?.visibility = View.VISIBLE
            }

            1 -> {
                createTab?.isSelected = false
            }

            2 -> {
                myPageTab?.isSelected = false
                mineLottie?.visibility = View.GONE
                myPageIcon?.visibility = View.VISIBLE
            }

            3 -> {
                settingsTab?.isSelected = false
                settingsLottie?.visibility = View.GONE
                settingsIcon?.visibility = View.VISIBLE
            }
        }
    }
}
