/*
 * Shows a list of wallpaper topics backed by an activity-scoped SubscriptionListViewModel and
 * switches between a loading or error panel and the list. initViews binds the views, builds the
 * adapter with two callbacks (open detail, toggle subscription) and observes the items and message
 * LiveData. Items go to showSubjectList, which hides the error panel and makes the list
 * scrollable; messages go to applyHeaderState, which shows the error panel and locks scrolling
 * again. A subscription needing the live wallpaper stores its row in pendingSubscribePosition, and
 * the WallpaperDefaults EventBus event completes it later.
 */
package com.ai.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ai.model.WallpaperGroup
import app.category.viewmodel.SubscriptionListViewModel
import app.core.stats.report.EventTracker.Facing
import app.emoji.picture.ErrorEntity
import app.home.model.WallpaperDefaults
import app.lanrotra.engine.WallpaperHelper
import app.loadmore.footer.BaseFragment
import app.ui.component.ViewHelper
import com.ai.adapter.WallpaperSubjectAdapter
import syleVel.SyleVel
import syleVel.TopicsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WallpaperSubjectFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null

    /**
     * 错误状态时展示的图片
     */
    private var imageView: ImageView? = null

    /**
     * ViewModel
     */
    private var viewModel: SubscriptionListViewModel? = null

    private var progressView: View? = null

    /**
     * 标题
     */
    private var titleView: TextView? = null

    private var emptyTextView: TextView? = null

    /**
     * 错误状态页面
     */
    private var emptyView: View? = null

    /**
     * 主题列表适配器
     */
    private var adapter: WallpaperSubjectAdapter? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * 不滚动的 layoutManager
     */
    private val noScrollLayoutManager = object : LinearLayoutManager(context) {
        // Returning false stops vertical scrolling; this manager is used before any data arrives
        // and while the error panel is shown.
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Recycler 的 layoutManager
     */
    private val layoutManager = LinearLayoutManager(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so onGrantWallpaperService can run while
        // the view is not created; it only touches adapter and viewModel, which may be null then.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.fragment_wallpaper_subject)
        recyclerView = findView(R.id.fragment_ai_subject_item_rv)
        swipeRefreshLayout = findView(R.id.fragment_ai_subject_item_refresh_view)
        progressView = findView(R.id.common_loading_progress_bar)
        emptyView = findView(R.id.fragment_opt_common_empty_layout)
        imageView = findView(R.id.fragment_opt_common_empty_image)
        emptyTextView = findView(R.id.fragment_opt_common_empty_tv)
        titleView = findView(R.id.fragment_ai_subject_item_title)

        titleView?.apply {
            val spanstr = SpannableStringBuilder(text.toString())
            // Colours the characters at index 2 and 3 (end 4 is exclusive), so the title text must
            // have at least four characters or setSpan throws; for "ABCDEF", only "CD" is
            // coloured.
            spanstr.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ffab2d)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spanstr
        }

        // Tapping the title refreshes just like a swipe.
        titleView?.let { iconview ->
            ViewHelper.setClickListener(iconview) {
                refreshSubjects()
            }
        }
        swipeRefreshLayout?.setOnRefreshListener {
            refreshSubjects()
        }

        // Nothing is wired when the fragment has no activity; ViewModelProvider(activity) returns
        // the same view model to every owner scoped to that activity.
        activity?.let {
            viewModel = ViewModelProvider(it)[SubscriptionListViewModel::class.java]
            val adapter = WallpaperSubjectAdapter(
                    viewModel!!,
                    this::gotoSubjectDetail,
                    this::subscribeSubject
            )
            adapter.setHasStableIds(true)

            adapter.let { sub_adapter ->
                this@WallpaperSubjectFragment.adapter = sub_adapter
                recyclerView?.let { recycler ->
                    recycler.adapter = sub_adapter
                    // The list starts locked; showSubjectList unlocks it once data arrives.
                    recycler.layoutManager = noScrollLayoutManager

                    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            //如果列表已经停止了滚动，并且最后一个可见的item就是adapter的最后一项，那就意味着用户看到了最后一条内容
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // The manager is always one of the two LinearLayoutManagers set in
                                // this class, so this cast holds.
                                val manager = recycler.layoutManager as LinearLayoutManager
                                val childCount = manager.childCount
                                val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                                // Loads the next page when scrolling stops on the last item, e.g.
                                // itemCount 10 and lastVisible 9 gives 9 >= 9; childCount > 2
                                // keeps a list with two or fewer attached rows from triggering it.
                                if (childCount > 2 && lastVisible >= manager.itemCount - 1) {
                                    viewModel?.fetchItems()
                                }
                            }
                        }
                    })
                }
            }

            // Placeholders are requested before the first non-refresh load so the list has content
            // while loading.
            viewModel?.showPlaceholders()
            viewModel?.reload(false)
            // A null list becomes empty and null entries are dropped before display.
            viewModel?.itemsLiveData?.observe(it, { list -> showSubjectList(list.orEmpty().filterNotNull()) })
            viewModel?.messageLiveData?.observe(it, { msg -> applyHeaderState(msg) })
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshSubjects() {
        // Subscribed ids are reloaded first, so the reloaded rows show the current subscription
        // state.
        viewModel?.let { view_model ->
            view_model.loadSubscribedIds()
            view_model.reload(true)
        }
    }

    /**
     * 等待设置动态壁纸后再订阅的列表位置
     */
    private var pendingSubscribePosition = -1

    /**
     * Completes a subscription deferred by subscribeSubject. The bounds check skips it if the list
     * shrank meanwhile, e.g. pending 3 with itemCount 2; then, as with a null item, the pending
     * position is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGrantWallpaperService(event: WallpaperDefaults) {
        adapter?.let { sub_adapter ->
            if (pendingSubscribePosition >= 0 && pendingSubscribePosition < sub_adapter.itemCount) {
                val item = sub_adapter.getData(pendingSubscribePosition)
                if (item != null) {
                    // The id is derived from total the same way as in subscribeSubject.
                    viewModel?.toggleSubscription(item.total.toLong())
                    sub_adapter.notifyItemChanged(pendingSubscribePosition)
                    pendingSubscribePosition = -1 //重置
                }
            }
        }
    }

    /**
     * 展示错误状态
     */
    private fun applyHeaderState(result: ErrorEntity) {
        // Without a context the fragment is detached and getString would throw, so the state is
        // ignored.
        if (context == null) {
            return
        }
        imageView?.setImageResource(result.resIcon)
        emptyTextView?.text = getString(result.resMessage)
        // The progress view is hidden when the empty view is shown.
        progressView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        // Swipe-to-refresh is turned off in the error state, so only the title tap can retry.
        swipeRefreshLayout?.apply {
            isEnabled = false
            isRefreshing = false
        }
        // Only the scrollable manager is swapped out; if the list is already locked, nothing
        // changes.
        if (recyclerView?.layoutManager != null && layoutManager == recyclerView?.layoutManager) {
            recyclerView?.layoutManager = noScrollLayoutManager
        }
    }

    /**
     * 展示主题列表
     *
     * @param list 列表
     */
    private fun showSubjectList(list: List<WallpaperGroup>) {
        // A show event is logged for each topic every time a list arrives, so each reload logs all
        // topics again.
        list.forEach {
            Facing.logShow(
                    "TopicsListShow",
                    label = it.name,
                    page = "TopicsPage"
            )
        }
        swipeRefreshLayout?.apply {
            isEnabled = true
            isRefreshing = false
        }
        emptyView?.visibility = View.GONE
        progressView?.visibility = View.GONE

        //一开始的LayoutManager为noScrollLayoutManager,数据加载成功后再切换为可滚动的layoutManager
        if (recyclerView?.layoutManager != null
            && noScrollLayoutManager == recyclerView?.layoutManager
        ) {
            recyclerView?.layoutManager = layoutManager
        }
        // Data is set after the manager swap so the rows are laid out by the scrollable manager.
        adapter?.setData(list)
    }

    /**
     * 跳转至主题详情页
     *
     * @param data 数据
     */
    private fun gotoSubjectDetail(data: WallpaperGroup?) {
        val host = activity
        // Does nothing without a host activity or data.
        if (host == null || data == null) {
            return
        }
        Facing.logEvent(
                "TopicsListClick",
                label = data.name,
                page = "TopicsPage"
        )
        // 1001 is passed as the request code; onActivityResult here does not check it.
        TopicsActivity.Companion.startActivity(host, data, 1001)
    }

    /**
     * 订阅或取消订阅主题
     *
     * @param position 列表索引 item点击事件参数
     * @param data     数据
     */
    private fun subscribeSubject(position: Int, data: WallpaperGroup) {
        activity?.let { host ->
            viewModel?.let { view_model ->
                val id = data.total.toLong()
                // The current subscription state decides the direction: subscribed rows are
                // unsubscribed at once, and new subscriptions may wait for the live wallpaper.
                if (view_model.isSubscribed(id)) {
                    //已订阅，执行取消订阅
                    Facing.logEvent(
                            "TopicsUnSubscribe",
                            label = data.name,
                            page = "TopicsPage"
                    )
                    view_model.toggleSubscription(id)
                    adapter?.notifyItemChanged(position)
                } else {
                    //未订阅，发起订阅
                    Facing.logEvent(
                            "TopicsSubscribe",
                            label = data.name,
                            page = "TopicsPage"
                    )
                    // When the app's live wallpaper is not active, the toggle is deferred: the row
                    // is remembered and the picker opens. onGrantWallpaperService finishes it when
                    // the WallpaperDefaults event arrives; if that event never comes, the position
                    // stays set.
                    if (!WallpaperHelper.isLiveWallpaperActive()) { //未使用自己的动态壁纸，需设置
                        pendingSubscribePosition = position  //设置成目标位置
                        SyleVel.controller.showLiveWallpaperPicker(host, null)
                    } else {
                        view_model.toggleSubscription(id)
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Ignores requestCode and resultCode; any result reloads the subscribed ids and redraws every
     * row, since any topic may have changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //更新订阅列表
        viewModel?.let { view_model ->
            view_model.loadSubscribedIds()
            adapter?.notifyDataSetChanged()
        }
    }
}
