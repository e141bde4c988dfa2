/*
 * Builds a tabbed discover screen whose pages come from a tag list loaded off the main thread,
 * placed after a fixed first entry. onViewCreated finds the views, makes the title reload the tags
 * on tap, wires the lock-preview button, then calls loadPages. loadPages refills pageItems and
 * calls showPages, which builds the ViewPager2 adapter and attaches the TabLayout. pageItems is
 * the shared state read by the adapter, by configureTab for tab titles and by the click handler. A
 * branch on AnimatedIntroLauncher either shows a disabled preview button and purchase entry
 * points, or stores -1 as the preview model.
 */
package app.discover.picture

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ai.config.CreateSwitchConfig
import app.loadmore.footer.BaseFragment
import app.camera.wallpaper.ViewIds
import app.ui.component.ViewHelper
import app.core.stats.report.EventTracker.Facing
import app.goods.view.AnimatedIntroLauncher
import app.goods.view.list.PayIntents
import app.ai.model.Tag
import app.cynodex.service.TagRepository
import app.install.dialog.PreviewSettings
import app.install.dialog.SpUtils
import app.install.dialog.TimeFormatter
import app.install.dialog.ToastUtils
import app.update.ui.AppUpdater
import com.ai.fragment.MainAICreateFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.page.core.PresenterType
import ui.base.Presentable
import wallpaper.live.render.Live

class DiscoverFragment : BaseFragment(),View.OnClickListener,Presentable{

    private var tabLayout: TabLayout? = null
    private var pager: ViewPager2? = null




    /**
     * 锁屏预览切换按钮
     */
    private var timeButton: ImageView? = null


    /**
     * 配置页面项集合
     *
     *
     * 维护需要显示的页面配置信息列表
     */
    private var pageItems: MutableList<Tag> = mutableListOf(Tag(-1,"AI创作",0,false),)


    private var titleText: TextView? = null
    private var loadingView: View? = null
    private var placeholderView: View? = null

    override fun getPresenter(): PresenterType {
        return PresenterType.TYPE_DEFAULT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // Only the lock-preview button is handled here; any other view passed in is ignored.
        if(v?.id == R.id.private_lock_btn){
            if(pageItems.isEmpty()){
                ToastUtils.showToastAsync(v.context, "请检查网络")
                return
            }
            //埋点统计
            Facing.track("PreviewSwitch","DiscoverPage")
            //记录锁屏时间
            val currentTime = TimeFormatter.formatNow("HH:mm")
            // The current time is saved as an "HH:mm" string, such as "09:05", under
            // "lockscreenTime" before the preview mode is applied, so the value is already stored
            // when applyPreviewMode runs.
            SpUtils.INSTANCE.putString2(v.context, "lockscreenTime", currentTime)
            PreviewSettings.INSTANCE.applyPreviewMode(v.context)
        }
    }

    override fun onStart() {
        super.onStart()
        // The three calls run one after another in a single coroutine tied to the fragment
        // lifecycle, so they stop being resumed once that lifecycle is destroyed.
        lifecycleScope.launch {
            Live.surfaceRect()
            Live.backgroundBitmap()
            AppUpdater.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = requireView().findViewById(R.id.discover_tabs)
        pager = requireView().findViewById(R.id.discover_pager)
        timeButton = requireView().findViewById(R.id.private_lock_btn)
        loadingView = requireView().findViewById(R.id.discover_loading)
        titleText = requireView().findViewById<TextView>(R.id.splash_title)
        placeholderView = requireView().findViewById(R.id.discover_placeholder)

        titleText?.let {
            ViewHelper.onClick(it) { loadPages() }
            val originalText: String = it.text.toString()
            val spannableString = SpannableStringBuilder(originalText)
            // Colors only the characters at indices 2 and 3 of the title; the title text must be
            // at least 4 characters long, or setSpan throws an IndexOutOfBoundsException.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.color_FDFCFC)),
                2, // 起始索引（包含）
                4, // 结束索引（不包含）
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannableString
        }
        timeButton?.setOnClickListener(this)

        // When enabled, the preview button is shown but starts disabled, and the app-name and vip
        // images both record a guide event and open the purchase screen with the "DiscoverPage"
        // source.
        if (AnimatedIntroLauncher.INSTANCE.isEnabled()){
            timeButton?.visibility = View.VISIBLE
            timeButton?.isEnabled = false

            requireView().findViewById<AppCompatImageView>(ViewIds.vip)?.visibility = View.VISIBLE

            requireView().findViewById<AppCompatImageView>(ViewIds.app_name)?.let {
                ViewHelper.onClick(it) { image ->
                    Facing.track("VIPGuidePage")
                    PayIntents.start(image.context,"DiscoverPage")
                }
            }

            requireView().findViewById<AppCompatImageView>(ViewIds.vip)?.let {
                ViewHelper.onClick(it) { image ->
                    Facing.track("VIPGuidePage")
                    PayIntents.start(image.context,"DiscoverPage")
                }
            }
        }else{
            // In the other branch, -1 is written as "PreviewModel" so that the stored preview
            // choice is reset for this case.
            context?.let { SpUtils.INSTANCE.putInt2(it, "PreviewModel",-1) }
        }

        loadPages()
        Facing.report("DiscoverPage")
    }

    private fun showEmpty(){
        // Tabs become INVISIBLE and keep their layout space, while the pager becomes GONE and
        // gives its space to the placeholder and loading views.
        tabLayout?.visibility = View.INVISIBLE
        pager?.visibility = View.GONE
        placeholderView?.let {
            it.background = ContextCompat.getDrawable(it.context,R.mipmap.bg_material)
            it.visibility = View.VISIBLE
        }
        loadingView?.visibility = View.VISIBLE
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.fragment_discover)
    }


    /**
     * 加载页面配置数据
     *
     *
     * 根据预配置的页面ID异步加载对应的页面数据
     */
    private fun loadPages() {

        lifecycleScope.launch {
            runCatching {
                // The tag request runs on the IO dispatcher. If it throws, the clear and addAll
                // below are skipped, so pageItems keeps its earlier contents, and onFailure shows
                // those. For example, starting from the single fixed entry, a load of 3 tags gives
                // 4 items, and a reload keeps index 0 and adds the new 3 again.
                val dataMap = withContext(Dispatchers.IO) {
                    TagRepository.shared.getTagList(CreateSwitchConfig.instance.itemIds)
                }
                // Loaded tags replace the earlier ones after the fixed first entry, so a
                // reload from tapping the title shows each tag once.
                pageItems.subList(1, pageItems.size).clear()
                pageItems.addAll(dataMap.data)
            }.onSuccess {
                // The fragment may have been detached while the load was running, so no views are
                // touched once there is no context.
                if (context==null){
                    return@launch
                }
                if (pageItems.isEmpty()){
                    showEmpty()
                }else{
                    showPages()
                }
            }.onFailure {
                // A failed load uses the same display path as a successful one, so whatever
                // pageItems still holds is shown.
                if (context==null){
                    return@launch
                }
                if (pageItems.isEmpty()){
                    showEmpty()
                }else{
                    showPages()
                }
            }
        }
    }

    /**
     * 显示页面内容
     *
     *
     * 配置ViewPager、TabLayout和页面内容
     * 处理页面切换和tab选中状态管理
     */
    private fun showPages() {
        loadingView?.visibility = View.GONE
        placeholderView?.visibility = View.GONE

        // 设置ViewPager
        pager?.let {viewPager ->
            viewPager.visibility = View.VISIBLE
            // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
            // rebuilt on every swipe.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = pageItems.size
                // Position 0 always gets the creation page, built from the fixed first entry's
                // name. Every later position gets a picture list for that tag's id and name, so
                // the adapter's page count follows pageItems.size.
                override fun createFragment(position: Int): Fragment =
                    if (position==0) MainAICreateFragment.newInstance(pageItems[position].tagName).also { bindChildFragment(it) } else PictureListFragment.newInstance(pageItems[position].tagId,pageItems[position].tagName)

            }

            // 设置TabLayout
            tabLayout?.let { tabs ->
                tabs.visibility = View.VISIBLE
                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The selected tab's title is set to 16sp and unselected titles to 20sp.
                        // This only works once configureTab has installed a custom view that has
                        // the tab_title__text view.
                        tab?.customView?.findViewById<TextView>(R.id.tab_title__text)?.textSize = 16f
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<TextView>(R.id.tab_title__text)?.textSize = 20f
                        // The preview button is enabled only when the tab being left is the one at
                        // position 0, and disabled when any other tab is left.
                        timeButton?.isEnabled = tab?.position==0
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })

                // The mediator asks configureTab for the title of each position the adapter
                // reports, so tab titles stay in step with pageItems.
                TabLayoutMediator(tabs, viewPager) { tab, position ->
                    configureTab(tabs,this,tab,position)
                }.attach()
            }
        }
    }


    companion object{
        /**
         * Kept in the companion, so it takes the fragment as a parameter to reach pageItems.
         * position must be within pageItems, which holds as long as the adapter count comes from
         * the same list.
         */
        private fun configureTab(
            tabs: TabLayout,
            discover: DiscoverFragment,
            tab: TabLayout.Tab,
            position: Int
        ) {
            // 使用自定义tab样式
            val customView =
                LayoutInflater.from(tabs.context).inflate(R.layout.tab_custom_layout, null)
            val title = customView.findViewById<TextView>(R.id.tab_title__text)
            title?.text = discover.pageItems[position].tagName
            tab.customView = customView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun bindChildFragment(child: MainAICreateFragment) {
    }
}
