/*
 * Shows a two-column staggered grid of wallpapers for the id passed in the arguments, loading
 * pages from TagRepository in the background and merging them into the adapter. Control starts in
 * onViewCreated, which reads the arguments, registers with EventBus, styles and wires the header,
 * builds the adapter and grid, shows placeholders and requests the first page. Header clicks,
 * swipe refresh and the adapter's load-more action all call requestLoad, which fetches on the IO
 * dispatcher and hands the result to applyResult. The items and itemIds lists are shared state:
 * item clicks open a pager over items, and each time scrolling stops, newly visible wallpapers are
 * reported once.
 */
package app.discover.picture

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.view.ExpandStaggeredManager
import syleVel.WorkPagerActivity2
import app.ai.model.WallpaperItem
import app.cynodex.service.TagRepository
import app.core.stats.report.EventTracker as Analytics
import app.emoji.picture.UpdatePreviewModelMsg
import app.link.nav.net.ApiResult
import app.lockscreen.preview.LockscreenPreviewAdapter
import app.loadmore.footer.BaseFragment
import app.loadmore.footer.PageState
import app.ui.component.ViewHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureListFragment : BaseFragment() {

    companion object Factory {
        /**
         * Stores extraId and title in the arguments bundle; onViewCreated reads them back, with -1
         * and null as the defaults when they are absent.
         */
        fun newInstance(extraId: Int, title: String?): Fragment {
            return PictureListFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_id", extraId)
                    putString("extra_title", title)
                }
            }
        }
    }

    private var adapter: LockscreenPreviewAdapter? = null
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    private var refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    private var headerText: TextView? = null
    private var emptyView: View? = null
    private var pageResult: ApiResult<WallpaperItem>? = null

    private var extraId = -1
    private var title: String? = null
    /**
     * Tells applyResult whether a page is the first one (0) or a later one. It is reset to 0 on
     * header click and swipe refresh, and it is reassigned from result.nextPage only when a page
     * reports hasMore false.
     */
    private var cursor = 0L
    private var items = mutableListOf<WallpaperItem>()
    /**
     * Wallpaper ids kept in step with items, so an item repeated across pages is added only once.
     */
    private var itemIds = mutableListOf<String>()
    /**
     * Ids already reported by notifyScrolled; it is never cleared, so a refresh does not report
     * them again.
     */
    private val reportedIds = HashSet<String>()
    /**
     * Reused buffer for visible positions, one slot per span of the two-span grid.
     */
    private val visibleRange = IntArray(2)
    private val pageSize = 5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extraId = arguments?.getInt("extra_id", -1) ?: -1
        title = arguments?.getString("extra_title")
        // Unregistered in onDestroyView, so updateList runs only while this view exists.
        EventBus.getDefault().register(this)
        
        recyclerView = view.findViewById(R.id.pictureRecyclerView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyView = view.findViewById(R.id.emptyView)
        headerText = view.findViewById(R.id.headerText)

        headerText?.let {
            val content = it.text.toString()
            val spannable = SpannableStringBuilder(content)
            val color = ContextCompat.getColor(it.context, R.color.tag_select)
            // Colors the characters at indices 2 and 3 of the header's existing text.
            spannable.setSpan(ForegroundColorSpan(color), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannable
        }

        headerText?.let {
            ViewHelper.ViewClicks.onClick(it) {
                cursor = 0L
                // Reloads from the start with isRefresh true, so an empty or failed first page
                // shows the empty view.
                requestLoad(true, true, 0L)
            }
        }

        // The adapter must exist before initRecyclerView attaches it and showPlaceholders fills
        // it.
        initAdapter()
        initRecyclerView()
        showPlaceholders()
        requestLoad(true, false, 0L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.fragment_list_picture)
    }

    private fun initAdapter() {
        adapter = LockscreenPreviewAdapter().apply {
            setHasStableIds(true)
            // Load-more passes the current cursor field with isRefresh false, so an empty or
            // failed page never switches to the empty view.
            setLoadMoreAction { requestLoad(false, false, cursor) }
            setOnItemClickListener { view, position ->
                if (position < 0 || position >= items.size) return@setOnItemClickListener
                Analytics.logEvent("PictureClick", null, items[position].wallpaperId, title, null, "DiscoverPage")
                WorkPagerActivity2.launch(view.context, position, items)
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.apply {
            this.layoutManager = layoutManager
            adapter = this@PictureListFragment.adapter
            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                        notifyScrolled()
                    }
                }
            })
        }
        refreshLayout?.setOnRefreshListener {
            cursor = 0L
            // Reloads from 0 with isRefresh false, so an empty first page marks the adapter as
            // ended instead of showing the empty view.
            requestLoad(false, true, cursor)
        }
    }

    /**
     * The cursor parameter shadows the field. Only this argument reaches the fetch, while
     * applyResult checks the field.
     */
    private fun requestLoad(isRefresh: Boolean, appendPlaceholders: Boolean, cursor: Long) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // pageResult is written on the IO thread and read back after withContext
                    // returns to the lifecycle scope's main dispatcher.
                    pageResult = TagRepository.fetchWallpaperPage(cursor, pageSize, extraId, appendPlaceholders)
                }
                applyResult(isRefresh, pageResult)
            } catch (e: Exception) {
                stopRefresh(isRefresh)
            }
        }
    }

    private fun applyResult(isRefresh: Boolean, result: ApiResult<WallpaperItem>?) {
        // Every result that reaches here restores the list, hides the empty view and stops the
        // spinner, even when the result is null.
        refreshLayout?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        refreshLayout?.isRefreshing = false

        val adapter = adapter
        if (adapter == null || result == null) {
            return
        }

        val resultItems = result.items ?: emptyList<WallpaperItem>()
        // For an empty page with cursor 0, a refresh shows the empty view and other loads mark the
        // adapter ended with NO_DATA. With a nonzero cursor, nothing changes.
        if (resultItems.isEmpty()) {
            if (cursor == 0L) {
                if (isRefresh) {
                    showEmpty()
                } else {
                    adapter.setEndReached(true)
                    adapter.setState(PageState.NO_DATA)
                }
            }
            return
        }

        // A first page replaces the accumulated items instead of appending to them.
        if (cursor == 0L) {
            items.clear()
            itemIds.clear()
        }

        // When hasMore is false, nextPage is stored in cursor and the state becomes COMPLETE;
        // otherwise end-reached is cleared and the state is NO_DATA.
        if (!result.hasMore) {
            cursor = result.nextPage
            adapter.setState(PageState.COMPLETE)
        } else {
            adapter.setEndReached(false)
            adapter.setState(PageState.NO_DATA)
        }

        // Example: if items hold ids a and b and the page returns b and c, only c is appended,
        // giving a, b, c.
        resultItems.forEach { item ->
            if (!itemIds.contains(item.wallpaperId)) {
                itemIds.add(item.wallpaperId)
                items.add(item)
            }
        }
        adapter.setData(items)
    }

    // Placeholder items shown until the first page arrives
    private fun showPlaceholders() {
        val placeholderItems = ArrayList<WallpaperItem>()
        // Twenty items that never enter items, so clicks and show reports ignore them.
        repeat(20) {
            placeholderItems.add(WallpaperItem("-1", false))
        }
        adapter?.setData(placeholderItems)
    }

    private fun showEmpty() {
        emptyView?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.GONE
    }

    private fun stopRefresh(isRefresh: Boolean) {
        refreshLayout?.isRefreshing = false
        if (isRefresh) {
            showEmpty()
        }
    }

    // Reports each visible item once
    private fun notifyScrolled() {
        // Does nothing unless the layout manager is a StaggeredGridLayoutManager.
        val manager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        manager.findFirstVisibleItemPositions(visibleRange)
        val first = visibleRange[0]
        // The first position comes from span 0's first visible item and the last from span 1's
        // last visible item, both written into the same buffer. For example, [4,5] then [8,9]
        // gives the range 4..9.
        manager.findLastVisibleItemPositions(visibleRange)
        val last = visibleRange[1]
        // Stops on an empty grid (-1), an inverted range, or positions beyond items, such as while
        // placeholders are shown.
        if (first < 0 || first > last || last >= items.size) return
        for (position in first..last) {
            val item = items[position]
            if (reportedIds.contains(item.wallpaperId)) continue
            Analytics.logShow("PictureShow", null, item.wallpaperId, title, null, "DiscoverPage", item.downloadUrl, null, item.strategy)
            reportedIds.add(item.wallpaperId)
        }
    }

    /**
     * Because it is sticky, a message posted before registration is delivered when the fragment
     * registers; it redraws every row.
     */
    @Subscribe(sticky = true)
    fun updateList(msg: UpdatePreviewModelMsg) {
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
