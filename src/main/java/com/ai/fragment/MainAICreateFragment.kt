/*
 * Shows a two-column staggered feed in which tag and operation banners from the loaded home config
 * come first, followed by promotions fetched in the background. onViewCreated binds the views,
 * builds the banner prefix in displayList, installs the adapter, shows ten placeholder promotions
 * and then starts a fetch. Tapping the title or swiping to refresh starts a refreshing fetch.
 * showPromotions rebuilds displayList from bannerList plus the result, or plus one bare object on
 * a non-scrolling layout when nothing came back. When scrolling stops, visible banners are
 * reported once per key and the visible range is passed to the adapter.
 */
package com.ai.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ai.R
import app.ui.component.ViewHelper.click
import app.ai.config.HomeConfigLoader
import app.core.stats.report.EventTracker.Facing
import app.ai.model.OperationBanner as BannerInfoBean
import app.ai.model.BannerItem2 as PromotionInfo
import app.ai.model.BannerItem as TagInfoBean
import app.loadmore.footer.BaseFragment
import app.link.nav.router.DeepLinkNavigation
import app.lockscreen.preview.FeedAdapter
import app.cynodex.service.TagRepository
import com.ai.view.ExpandStaggeredManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainAICreateFragment : BaseFragment() {

    /**
     * Read from the arguments in onViewCreated and sent as extra1 on promotion click events.
     */
    private var title: String? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var titleView: TextView? = null
    private var adapter: FeedAdapter? = null
    private var loadingView: View? = null
    /**
     * Set on the IO dispatcher by fetchData; its size bounds the range that reportVisibleBanners
     * will walk.
     */
    private var promotionList: ArrayList<PromotionInfo>? = null
    /**
     * The list handed to the adapter; each rebuild starts from the bannerList prefix.
     */
    private var displayList: ArrayList<Any> = ArrayList()
    private var bannerList: ArrayList<Any> = ArrayList()

    /**
     * Installed when no promotions are shown, so the banners and the empty item cannot scroll.
     */
    private val noScrollLayoutManager =
        object : ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    private val staggeredLayoutManager =
        ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL)
    /**
     * A reused two-slot buffer, one slot per span, filled in turn by the first and last visible
     * position lookups.
     */
    private val visiblePositions = IntArray(2)
    /**
     * Holds promotion titles and tag ids together, so an equal string from either kind suppresses
     * the other; it is never cleared, so each key is reported once per fragment instance.
     */
    private val reportedKeys = HashSet<String>()

    companion object {
        fun newInstance(title: String?): MainAICreateFragment {
            return MainAICreateFragment().apply {
                arguments = Bundle().apply {
                    // onViewCreated reads this same "extra_title" key back.
                    putString("extra_title", title)
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.fragment_create_ai)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString("extra_title")
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        emptyView = view.findViewById(R.id.no_network)
        loadingView = view.findViewById(R.id.loading_view)
        titleView = view.findViewById(R.id.title_view)
        titleView?.click {
            fetchData(true)
        }
        titleView?.also {
            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.purple_6D30E5))
            val ssb = SpannableStringBuilder(it.text.toString())
            // Colors the characters at indices 2 and 3, so the title text must be at least four
            // characters long, or setSpan throws.
            ssb.setSpan(colorSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = ssb
        }
        // Order matters: banners are built first, the adapter must exist before loadMockData calls
        // setData, and placeholders land after the banners.
        appendPromotionData()
        setupRecyclerView()
        loadMockData()
        fetchData(false)
    }

    // Placeholder items shown until the real promotions are loaded
    private fun loadMockData() {
        val items = ArrayList<PromotionInfo>()
        // Appends ten entries with activityId -1 after the banners, e.g. three banners give a
        // thirteen-item list until showPromotions replaces it.
        repeat(10) {
            val data = PromotionInfo(null)
            data.activityId = -1
            items.add(data)
        }
        displayList.addAll(items)
        adapter?.setData(displayList)
    }

    private fun fetchData(isRefresh: Boolean) {
        // The repository call runs on IO; the result is shown on the main thread, and any
        // exception is shown as a null list.
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    promotionList = TagRepository.fetchBannerTypes(isRefresh)
                }
                showPromotions(promotionList)
            } catch (e: Exception) {
               showPromotions(null)
            }
        }
    }

    private fun appendPromotionData() {
        bannerList.clear()
        displayList.clear()
        // Reads the loader's current value; if the config is not loaded yet, both are null and no
        // banners are shown.
        val tagList = HomeConfigLoader.loaderInstance.loader.value?.tagList
        val bannerInfo = HomeConfigLoader.loaderInstance.loader.value?.bannerInfo
        // Tags come first, then the single bannerInfo at the end.
        if (!tagList.isNullOrEmpty()) {
            bannerList.addAll(tagList)
        }
        bannerInfo?.also {
            bannerList.add(it)
        }
        displayList.addAll(bannerList)
    }

    private fun reportVisibleBanners() {
        val rvLayoutManager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        // Start comes from span 0 of the first-visible positions and end from span 1 of the
        // last-visible ones, e.g. first [0,1] and last [5,6] give 0..6.
        rvLayoutManager.findFirstVisibleItemPositions(visiblePositions)
        val visibleStart = visiblePositions[0]
        rvLayoutManager.findLastVisibleItemPositions(visiblePositions)
        val visibleEnd = visiblePositions[1]
        if (visibleStart < 0 || visibleStart > visibleEnd) return
        // The whole pass is skipped when the end index is not below promotionList's size; a null
        // list counts as size 0, e.g. eight promotions and end 8 return here.
        if (visibleEnd >= (promotionList?.size ?: 0)) return
        for (index in visibleStart..visibleEnd) {
            when (val item = adapter?.getData(index)) {
                is PromotionInfo -> {
                    // An already reported key skips to the next index without reporting again.
                    if (reportedKeys.contains(item.title)) continue
                    reportedKeys.add(item.title)
                    Facing.trackShowEvent(
                        "BannerShow",
                        category = "OnlineBanner",
                        extra1 = item.title,
                        extra2 = "DiscoverPage"
                    )
                }

                is TagInfoBean -> {
                    if (reportedKeys.contains(item.id)) continue
                    reportedKeys.add(item.id)
                    Facing.trackShowEvent(
                        "BannerShow",
                        category = item.id,
                        extra1 = item.title,
                        extra2 = "DiscoverPage"
                    )
                }

                is BannerInfoBean -> {

                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = FeedAdapter().also { adapter ->
            adapter.setHasStableIds(true)
            adapter.setOnItemClickListener { itemView, index ->
                val data = adapter.getData(index)
                when (data) {
                    is PromotionInfo -> {
                        Facing.trackEvent(
                            "BannerClick",
                            category = data.activityId.toString(),
                            extra1 = title,
                            extra2 = "DiscoverPage"
                        )
                        data.show(itemView.context, "DiscoverPage")
                    }

                    is TagInfoBean -> {
                        // A tag without a deeplink, or a fragment no longer attached to an
                        // activity, ignores the click without tracking it.
                        val deeplink = data.deeplink ?: return@setOnItemClickListener
                        val activity = activity ?: return@setOnItemClickListener
                        Facing.trackEvent(
                            "BannerClick",
                            category = "OnlineBanner",
                            extra1 = data.id,
                            extra2 = "DiscoverPage"
                        )
                        DeepLinkNavigation.open(deeplink, activity, "DiscoverPage")
                    }

                    is BannerInfoBean -> {
                        val activity = activity ?: return@setOnItemClickListener
                        data.navigate(activity, "DiscoverPage")
                    }
                }
            }
        }
        // A pull to refresh refetches with isRefresh true; showPromotions turns the spinner off.
        swipeRefreshLayout?.setOnRefreshListener {
            fetchData(true)
        }
        recyclerView?.also {
            it.adapter = adapter
            it.layoutManager = staggeredLayoutManager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reporting and range updates happen only once scrolling settles.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleBanners()
                        updateVisibleRange()
                    } else {
                        // -1,-1 tells the adapter no range is settled while the list is moving.
                        adapter?.setVisibleRange(-1, -1)
                    }
                }
            })
        }
    }

    private fun updateVisibleRange() {
        val rv = recyclerView ?: return
        val layoutManager = rv.layoutManager as? StaggeredGridLayoutManager
        // Passing null makes each call allocate an array; only span 0's entry is used for both
        // ends.
        val firstVisible = layoutManager?.findFirstVisibleItemPositions(null)
        val lastVisible = layoutManager?.findLastVisibleItemPositions(null)

        if (firstVisible?.isNotEmpty() == true && lastVisible?.isNotEmpty() == true) {
            adapter?.setVisibleRange(firstVisible[0], lastVisible[0])
        }
    }

    private fun showPromotions(list: ArrayList<PromotionInfo>?) {
        // The spinner is stopped before the adapter check, so it stops even if the adapter is
        // missing.
        swipeRefreshLayout?.isRefreshing = false
        val adapter = adapter ?: return
        // An empty list is handled like a failed fetch, so the banners stay visible above the
        // empty view.
        if (list == null || list.isEmpty()) {
            // Swipe refresh is disabled here, leaving the title tap as the only way to retry.
            swipeRefreshLayout?.isEnabled = false
            displayList.clear()
            displayList.addAll(bannerList)
            // A bare Any() becomes the single non-banner item after the banners.
            displayList.add(Any())
            emptyView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            // Switching layout managers resets scroll state; the non-scrolling one stays until a
            // non-empty result arrives.
            recyclerView?.layoutManager = noScrollLayoutManager
            adapter.setData(displayList)
        } else {
            swipeRefreshLayout?.isEnabled = true
            displayList.clear()
            displayList.addAll(bannerList)
            displayList.addAll(list)
            emptyView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            recyclerView?.layoutManager = staggeredLayoutManager
            adapter.setData(displayList)
            // Delays 50 ms so the range is read after the new data has been laid out; if the view
            // is destroyed first, updateVisibleRange returns because recyclerView is null.
            Handler(Looper.getMainLooper()).postDelayed({
                updateVisibleRange()
            }, 50)
        }
    }

    override fun onDestroyView() {
        // Detaches the layout manager and drops the view reference, so later scroll or delayed
        // callbacks return early instead of touching a destroyed view.
        recyclerView?.layoutManager = null
        recyclerView = null
        super.onDestroyView()
    }
}
