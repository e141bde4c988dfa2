/*
 * Shows the user's profile, membership state and a paged grid of their works, and keeps them in
 * step with account changes and work-change events. initView binds the views. initData shows the
 * stored account and refreshes membership. loadWorks fetches works on a main-thread coroutine and
 * hands the result to onPageLoaded, which wraps each record in buildItems and pushes the rows to
 * the adapter in showItems. The event bus is registered in initViews and unregistered in
 * onDestroyView.
 */
package app.discover.picture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ai.view.ExpandStaggeredManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import syleVel.FormActivity
import syleVel.ItemRemovalActivity
import syleVel.WechatLoginActivity
import syleVel.WorkPreviewActivity
import vip.sdk.account.UserAccount
import vip.sdk.account.VipManager
import app.core.stats.report.EventTracker.Facing.trackEvent
import app.core.stats.report.EventTracker.Facing.trackPageView
import app.loadmore.footer.BaseActivity
import app.loadmore.footer.BaseFragment
import app.loadmore.footer.PageState
import app.history.ui.ContentBinder
import app.history.ui.EmptyItemHolder
import app.history.ui.HeaderDelegate
import app.history.ui.ListItemHolder
import app.history.ui.SwitchItemBinder
import app.http.core.ApiException
import app.link.nav.net.ApiResult
import app.prefs2.PrefsStore
import app.image.core.ImageUrlKt.toWebpUrl
import app.discover.common.util.FragmentHooks
import app.media.store.cache.ScreenUtils
import app.emoji.picture.EmptyPicture as EmptyEntity
import app.discover.entity.MinePictureEntity
import app.emoji.picture.MinePictureLandscapeEntity
import app.emoji.picture.MinePictureVerticalEntity
import common.base.item.AspectRatio as Photo
import app.emoji.picture.Placeholder
import app.cynodex.share.WorksChangedEvent as WorkRemovalEvent
import app.discover.history.state.WorkState
import app.ui.component.adapter.MultiTypeAdapter as MultiItemAdapter
import app.ai.model.AiHistoryRecord
import app.goods.view.list.PayIntents
import app.goods.view.list.PayResultLauncher
import app.discover.wallpaper.R
import app.calendar.VipRights
import app.install.dialog.AdAvailability
import app.discover.widget.LoadMoreScrollListener
import app.install.dialog.ToastUtils
import app.ui.component.sys.core.DensityUtils
import com.ai.picture.loadVipStatus as fetchVipStatus
import com.ai.picture.loadMyWallpapers as fetchWorks
import com.ai.picture.openCynoDex as deleteWorkAt
import app.bar.core.StatusBarHelper
import app.core.internal.AppUtils
import ui.base.Presentable
import ui.base.page.core.PresenterType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPageFragment : BaseFragment(), FragmentHooks.Listener, View.OnClickListener, Presentable {


    /**
     * The companion workList holds the raw records that openWork indexes by adapter position, and
     * it is shared by every instance of this fragment.
     */
    companion object {
        val workList: MutableList<AiHistoryRecord> = ArrayList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteWorkRefreshDataList(event: WorkRemovalEvent) {
        if (!event.isRefresh) {
            workList.clear()
            mAllItems.clear()
            if (event.result == null) {
                if (event.items.isNullOrEmpty()) {
                    page = 1
                    loadWorks()
                } else {
                    event.items?.let {
                        if (!swipeRefresh.isEnabled) {
                            swipeRefresh.setEnabled(true)
                        }
                        // The shown total drops by exactly one whatever the size of items, so a
                        // count of 12 becomes 11.
                        mWorkCount--
                        buildItems(it)
                    }
                }
            } else {
                // page is not reset here, so the page == 1L checks in onPageLoaded use whatever
                // page is current.
                onPageLoaded(event.result)
            }
        } else {
            workList.clear()
            mAllItems.clear()
            if (event.items.isNullOrEmpty()) {
                page = 1
                loadWorks()
            } else {
                // The refreshed list is the works as they now are, so its size is the count.
                event.items?.let {
                    mWorkCount = it.size
                    buildItems(it)
                }
            }
        }
    }

    /**
     * Used as the Message.what code that identifies countdown ticks, not as a duration.
     */
    private val TIME_LIMIT: Int = 1000
    /**
     * Remaining countdown time. Each tick subtracts 1000, so 3000 shows "2s", then "1s", and at 0
     * the container is hidden.
     */
    private var countdownMs: Long = 3000L

    /**
     * Total shown in the title. It is set from result.total or the refreshed list size, lowered on
     * a single removal, and zeroed when logged out or when a load fails.
     */
    private var mWorkCount = 0

    private var isVip: Boolean = false
    /**
     * Taken from the last page result and passed to the preview screen in openWork.
     */
    private var hasNextPage = false
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout

    private lateinit var mVIPLayout: View
    private lateinit var mUserLayout: View
    private var scrollListener: LoadMoreScrollListener? = null
    private lateinit var mTvMyWork: TextView

    /**
     * Last account seen. onResume compares its id with the current account to detect a switch.
     */
    private var mLastUserInfo: UserAccount? = null

    /**
     * MainScope runs on the main thread, so results are applied to views there; network calls move
     * to Dispatchers.IO through withContext.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * Current page, reset to 1 before every fresh load. It is public, so code that is handed this
     * fragment can read it.
     */
    var page = 1L
    /**
     * Rows fed to the adapter, in the same order that buildItems appended records to workList.
     */
    private val mAllItems: MutableList<Any> = mutableListOf()
    /**
     * Maps each row class to its binder. The three work row classes all route clicks to openWork,
     * while Placeholder and EmptyEntity only fill the empty state.
     */
    private val adapter =
        MultiItemAdapter().apply {
            register(
                MinePictureLandscapeEntity::class.java,
                ListItemHolder { position, item -> openWork(position, item) }
            )

            register(
                MinePictureEntity::class.java,
                ContentBinder { position, item -> openWork(position, item) }
            )

            register(
                MinePictureVerticalEntity::class.java,
                HeaderDelegate { position, item -> openWork(position, item) }
            )

            register(
                Placeholder::class.java, SwitchItemBinder()
            )

            register(
                EmptyEntity::class.java, EmptyItemHolder()
            )
        }
    /**
     * A single instance that showItems adds twice, once on each side of the Placeholder row.
     */
    private val footer: EmptyEntity = EmptyEntity()

    /**
     * Captured when the fragment is constructed, then compared in onResume to detect a login or
     * logout.
     */
    private var wasLoggedIn: Boolean = VipManager.isAccountValid()

    /**
     * Drives the countdown on the main looper by re-posting itself once a second until countdownMs
     * reaches 0.
     */
    private var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TIME_LIMIT) {
                countdownMs -= 1000
                if (countdownMs > 0) {
                    countdownText?.text = "${countdownMs / 1000}s"
                    // Schedules the next tick. Without it the text would stop after the first
                    // decrement.
                    sendEmptyMessageDelayed(TIME_LIMIT, 1000)
                } else {
                    countdownContainer?.visibility = View.GONE
                }
            }
        }
    }
    private var countdownContainer: ViewGroup? = null
    private var countdownText: TextView? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.fragment_my_page_tag)
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this@MyPageFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is required: loadWorks uses the lateinit swipeRefresh and mRecyclerView,
        // which initView assigns.
        initView()
        initData()
        loadWorks()
    }

    fun initView() {
        trackPageView("MyPage", "MyPage")
        findView<View>(R.id.cl_my_page)
        mRecyclerView = findView(R.id.rv_my_work) as RecyclerView
        swipeRefresh = findView(R.id.swipe_refresh) as SwipeRefreshLayout
        mTvMyWork = findView(R.id.tv_my_work) as TextView
        mUserLayout = findView(R.id.user_layout)
        mVIPLayout = findView(R.id.vip_info)
        // The title shows 0 until a page arrives and sets mWorkCount.
        mTvMyWork.text = getString(R.string.work_counts, 0)
        scrollListener = LoadMoreScrollListener()
        // Pull-to-refresh restarts from the first page.
        swipeRefresh.setOnRefreshListener {
            page = 1
            loadWorks()
        }
        // The grid manager is used while there are works; showItems swaps to a LinearLayoutManager
        // for the empty state and back again.
        mRecyclerView.layoutManager = ExpandStaggeredManager(3, 1)
        mRecyclerView.adapter = adapter
        scrollListener?.let {
            // Scrolling near the end calls loadWorks with the current value of page.
            it.setOnLoadMore { loadWorks() }
            mRecyclerView.addOnScrollListener(it)
        }
        val titleView = findView<View>(R.id.tv_title)
        val appBarLayout = findView(R.id.app_bar) as AppBarLayout
        val ivSetting = findView(R.id.iv_setting) as ImageView
        val toolbar = findView(R.id.toolbar) as Toolbar
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        // The status bar height is added both as top padding and to the height, so the 48dp bar
        // sits below it. With a 72px status bar at density 3, the height is 144 + 72 = 216px.
        toolbar.setPadding(toolbar.left, statusBarHeight, toolbar.right, toolbar.bottom)
        val layoutParams = toolbar.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = DensityUtils.dpToPx(48f) + statusBarHeight
        toolbar.layoutParams = layoutParams
        activity?.let { (it as? BaseActivity)?.setStatusBarHeight(toolbar) }
        ivSetting.setOnClickListener(this)
        // Arguments bind by position, so titleView becomes tvMyWorkTitle, mTvMyWork becomes
        // tvProfileTitle, mUserLayout becomes tvWorks and mVIPLayout becomes tvIssues.
        appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(toolbar, titleView, mTvMyWork, mUserLayout, mVIPLayout, ivSetting)
        )
        // These three views, together with the settings icon, are handled by onClick.
        requireView().findViewById<ImageView>(R.id.iv_my_center_info_photo)!!.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_login_layout)!!.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.vip_info)!!.setOnClickListener(this)
    }

    fun initData() {
        mLastUserInfo = VipManager.loadAccount()
        bindUserInfo(mLastUserInfo)
        loadVipStatus()
    }

    override fun onClick(v: View?) {
        // Every click is ignored while AdAvailability.isAllowed() returns false.
        if (!AdAvailability.isAllowed()) return

        when (v?.id) {
            // This only opens login when the account is not valid; when logged in, tapping does
            // nothing.
            R.id.iv_my_center_info_photo, R.id.rl_login_layout -> {
                if (!VipManager.isAccountValid()) {
                    WechatLoginActivity.startActivity(v?.context, "MyPage", null)
                    trackEvent("Login", "MyPage")
                }
            }

            R.id.vip_info -> {
                // isVip is true for membership status 1 or 2, as set in updateVipStatus.
                if (isVip) {
                    PayResultLauncher.start(v!!.context)
                    trackEvent("PurchaseHistory", "MyPage")
                } else {
                    PayIntents.start(v!!.context, "MyPage")
                    trackEvent("VIPGuidePage", "MyPage")
                }
            }

            R.id.iv_setting -> {
                activity?.let { FormActivity.launcher.startActivity(it, "MyPage") }
                trackEvent("Settings", "MyPage")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing pending messages and nulling the handler stops countdown ticks from reaching
        // views after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this@MyPageFragment)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, it calls the handler directly with a freshly
        // built event instead of posting through the bus.
        if (!hidden) {
            deleteWorkRefreshDataList(WorkRemovalEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the account on each resume so that logins, logouts and account switches made on
        // other screens are reflected here.
        val loggedIn: Boolean = VipManager.isAccountValid()
        val user: UserAccount? = VipManager.loadAccount()

        when {
            wasLoggedIn != loggedIn -> {
                wasLoggedIn = loggedIn
                bindUserInfo(user)
                resetState()
            }

            // Covers a switch between two accounts while the login state stays the same. The
            // null-safe ids also count a change from no account to an account.
            mLastUserInfo?.id != user?.id -> {
                wasLoggedIn = loggedIn
                bindUserInfo(user)
                resetState()
            }
        }
        mLastUserInfo = user
        // Cached membership values, with defaults of 0 (no membership) and an end time of 0 when
        // nothing is stored.
        val vipEndTime: Long = PrefsStore.getLong("vip_status_sp", AppUtils.getContext(), "key_vip_end_time", 0L)
        val vipStatus: Int = PrefsStore.getInt("vip_status_sp", AppUtils.getContext(), "key_vip_status", 0)
        updateVipStatus(vipStatus, vipEndTime)
        page = 1
        loadWorks()
    }

    private fun bindUserInfo(userAccount: UserAccount?) {
        // The badge follows VipManager.isVipActive(), not the account that was passed in.
        if (VipManager.isVipActive()) {
            view?.findViewById<ImageView>(R.id.iv_my_center_info_vip)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.iv_my_center_info_vip)?.visibility = View.GONE
        }

        if (!VipManager.isAccountValid()) {
            view?.findViewById<TextView>(R.id.tv_user_info_title)?.setText(R.string.login)
        }

        // Runs after the validity check above, so a non-null account still overwrites the login
        // text with its nickname.
        if (userAccount == null) {
            view?.findViewById<TextView>(R.id.tv_user_info_title)?.setText(R.string.login)
            requireView().findViewById<ImageView>(R.id.iv_my_center_info_photo)!!.setImageDrawable(null)
        } else {
            val glideOptions: RequestOptions = RequestOptions.circleCropTransform()
            // Loads the avatar as a circle crop with a default head placeholder;
            // DiskCacheStrategy.DATA caches the downloaded source data.
            Glide.with(this@MyPageFragment).load(toWebpUrl(userAccount.avatarUrl))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_default_head)
                .dontAnimate().apply(glideOptions)
                .into(requireView().findViewById<ImageView>(R.id.iv_my_center_info_photo)!!)
            view?.findViewById<TextView>(R.id.tv_user_info_title)?.text = userAccount.nickname
        }
    }

    private fun loadVipStatus() {
        // The cached status and end time are read first so that every failure path can fall back
        // to them.
        scope.launch {
            val vipEndTime: Long = PrefsStore.getLong("vip_status_sp", AppUtils.getContext(), "key_vip_end_time", 0L)
            val vipStatus: Int = PrefsStore.getInt("vip_status_sp", AppUtils.getContext(), "key_vip_status", 0)
            try {
                // When offline it only shows a toast and returns, leaving the membership views as
                // they were.
                if (!ScreenUtils.isNetworkAvailable(AppUtils.getContext())) {
                    ToastUtils.showToastAsync(AppUtils.getContext(), AppUtils.getContext().getString(R.string.toast_no_net))
                    return@launch
                }
                val rights: VipRights? = withContext(Dispatchers.IO) {
                    fetchVipStatus()
                }
                // A null result from the server is handled the same way as an error: the cached
                // values are shown.
                if (rights == null) {
                    updateVipStatus(vipStatus, vipEndTime)
                } else {
                    updateVipStatus(rights.has, rights.endTime)
                }
            } catch (e: ApiException) {
                updateVipStatus(vipStatus, vipEndTime)
            } catch (e: Exception) {
                updateVipStatus(vipStatus, vipEndTime)
            }
        }
    }

    private fun updateVipStatus(vipStatus: Int, endTime: Long) {
        // Returns before touching any view once the fragment is detached.
        val ctx: Context = context ?: return
        if (vipStatus == 1) {
            isVip = true
            // endTime is used as epoch milliseconds through Date(Long) and shown as a
            // year-month-day date in the default locale.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            view?.findViewById<AppCompatTextView>(R.id.tv_vip_time_tips)
                ?.text = String.format(ctx.getString(R.string.vip_time), formatter.format(Date(endTime)))
            view?.findViewById<AppCompatTextView>(R.id.tv_vip_time_tips)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.iv_my_center_info_vip)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.member_status)!!.text = ctx.getString(R.string.go_study)
            requireView().findViewById<AppCompatTextView>(R.id.member_action)!!.text = ctx.getString(R.string.go_download)
        } else {
            isVip = false
            requireView().findViewById<AppCompatTextView>(R.id.member_status)!!.text = ctx.getString(R.string.not_vip)
            requireView().findViewById<AppCompatTextView>(R.id.tv_vip_time_tips)!!.text = ctx.getString(R.string.find_app_time)
            requireView().findViewById<AppCompatTextView>(R.id.member_action)!!.text = ctx.getString(R.string.download_more)
            // Status 2 also sets isVip, and it overwrites the non-member texts written just above.
            // Any status other than 1 or 2 keeps those texts and leaves isVip false.
            if (vipStatus == 2) {
                isVip = true
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                view?.findViewById<AppCompatTextView>(R.id.tv_vip_time_tips)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.iv_my_center_info_vip)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.tv_vip_time_tips)?.text =
                    String.format(ctx.getString(R.string.vip_time), formatter.format(Date(endTime)))
                requireView().findViewById<AppCompatTextView>(R.id.member_status)!!.text = ctx.getString(R.string.local_activity_card)
                requireView().findViewById<AppCompatTextView>(R.id.member_action)!!.text = ctx.getString(R.string.go_download)
            }
        }
    }


    private fun onPageLoaded(result: ApiResult<AiHistoryRecord>?) {
        // The spinner stops and swipe is re-enabled on every call, because loadWorks disables
        // swipe while logged out.
        swipeRefresh.isRefreshing = false
        if (!swipeRefresh.isEnabled) {
            swipeRefresh.isEnabled = true
        }
        // A null result leaves the current list unchanged.
        if (result == null) return
        // The total is taken before the emptiness check, so it also updates for an empty page.
        mWorkCount = result.total
        if (result.items.isEmpty()) {
            // An empty first page shows the empty state. An empty later page only marks the footer
            // as having no more data.
            if (page == 1L) {
                showItems(mutableListOf())
                return
            }
            scrollListener?.setLoading(true)
            scrollListener?.setState(PageState.NO_DATA)
            return
        }

        hasNextPage = result.hasMore
        // A first-page result replaces the cached rows instead of appending to them.
        if (page == 1L) {
            mAllItems.clear()
            workList.clear()
        }

        if (result.hasMore) {
            scrollListener?.setLoading(false)
            scrollListener?.setState(PageState.NO_DATA)
        } else {
            page = result.nextPage
            scrollListener?.setState(PageState.COMPLETE)
        }
        buildItems(result.items)
    }

    /**
     * Appends to workList and mAllItems without clearing, so callers clear first when they want a
     * fresh list. It then shows all accumulated rows.
     */
    fun buildItems(list: List<AiHistoryRecord>) {
        for (data in list) {
            workList.add(data)
            val ratio = data.aiParams?.ratio
            // The ratio is compared as text with each AspectRatio type. A null or unmatched ratio
            // falls through to MinePictureEntity.
            if (ratio == Photo.LANDSCAPE.type.toString()) {
                mAllItems.add(MinePictureLandscapeEntity(data))
            } else if (ratio == Photo.VERTICAL.type.toString()) {
                mAllItems.add(MinePictureVerticalEntity(data))
            } else {
                mAllItems.add(MinePictureEntity(data))
            }
        }

        showItems(mAllItems)
    }

    /**
     * Mutates the list it is given: for an empty list it appends footer, Placeholder and footer,
     * three rows in total, so an empty mAllItems gains those rows.
     */
    private fun showItems(items: MutableList<Any>) {
        swipeRefresh.isRefreshing = false
        // The spinner has already stopped, but no views are updated once the fragment is detached
        // from its activity.
        if (activity == null) {
            return
        }
        mTvMyWork.text = getString(R.string.work_counts, mWorkCount)
        if (items.isEmpty()) {
            if (mRecyclerView.layoutManager !is LinearLayoutManager) {
                activity?.let {
                    mRecyclerView.layoutManager = LinearLayoutManager(it)
                    // The adapter is set again after the layout manager is swapped.
                    mRecyclerView.adapter = adapter
                }
            }

            items.add(footer)

            items.add(Placeholder())

            items.add(footer)
        } else {
            if (mRecyclerView.layoutManager !is ExpandStaggeredManager) {
                mRecyclerView.layoutManager = ExpandStaggeredManager(3, 1)
                mRecyclerView.adapter = adapter
            }
        }
        // Replaces every adapter row and redraws it completely.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun getPresenter(): PresenterType {
        return PresenterType.TYPE_DEFAULT
    }

    private fun loadWorks() {
        // When logged out, no request is made: swipe is disabled, the footer shows the
        // network-error state and the list empties with a count of 0.
        if (!VipManager.isAccountValid()) {
            swipeRefresh.isEnabled = false
            scrollListener?.setState(PageState.NET_ERROR)
            mWorkCount = 0
            showItems(mutableListOf())
            return
        }

        scope.launch {
            try {
                val homeResult = withContext(Dispatchers.IO) {
                    // The fetch runs on IO; the result is handled back on the main thread.
                    fetchWorks(this@MyPageFragment)
                }
                onPageLoaded(homeResult)
            } catch (e: Exception) {
                if (!swipeRefresh.isEnabled) {
                    swipeRefresh.isEnabled = true
                }
                scrollListener?.setState(PageState.NET_ERROR)
                context?.let { ToastUtils.showToastAsync(it, "数据获取失败") }
                mWorkCount = 0
                showItems(mutableListOf())
            }
        }
    }

    fun onItemClick(position: Int, item: AiHistoryRecord) = openWork(position, item)

    /**
     * The guard rejects a position past the end of workList, so that list must stay aligned with
     * the adapter rows.
     */
    private fun openWork(position: Int, item: AiHistoryRecord) {
        if (workList.isEmpty() || position > workList.size - 1) {
            return
        }

        if (item.status == WorkState.DELETE) {
            activity?.let { act ->
                MainScope().launch {
                    deleteWorkAt(act, item, position)
                }
            }
        } else if (item.status == WorkState.REMOVE) {
            activity?.let { act ->
                ItemRemovalActivity.startActivity(act, mutableListOf(workList[position]), 0)
            }
        } else if (item.status == WorkState.PREVIEW) {
            activity?.let { act ->
                WorkPreviewActivity.startActivity(act, page, position, hasNextPage, false, ArrayList())
            }
        }
        // The click is tracked for every status, including statuses that none of the branches
        // above handle.
        trackEvent("MyWorkClick", "MyPage")
    }

    /**
     * As the app bar collapses, it fades three views and moves the view it calls tvProfileTitle.
     * Start and end points are captured the first time the offset is 0, so they reflect the fully
     * expanded layout.
     */
    class AppBarOffsetListener(
        toolbar: Toolbar, tvMyWorkTitle: View, tvProfileTitle: View, tvWorks: View,
        tvIssues: View, ivSetting: ImageView
    ) : AppBarLayout.OnOffsetChangedListener {
        private val mTvMyWorkTitle: View
        private val mTvProfileTitle: View
        private val mTvWorks: View
        private val mTvIssues: View
        private var hasInitOffset = false
        private var offnumberRatio = 0f

        init {
            mTvMyWorkTitle = tvMyWorkTitle
            mTvProfileTitle = tvProfileTitle
            mTvWorks = tvWorks
            mTvIssues = tvIssues
            toolbar.navigationIcon
            ivSetting.drawable
        }

        private val startPoint = PointF()
        private val endPoint = PointF()

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if ((verticalOffset == 0) && !hasInitOffset) {
                hasInitOffset = true
                startPoint.x = mTvProfileTitle.x
                startPoint.y = mTvProfileTitle.y
                endPoint.x = mTvMyWorkTitle.width / 2f - mTvProfileTitle.width
                // The end y is the start y shifted by half the height difference between the two
                // views.
                endPoint.y = (mTvMyWorkTitle.height - mTvProfileTitle.height) / 2f + mTvProfileTitle.y
            }
            // Collapse fraction. With an offset of -240 and a range of 300 it is 0.8, which is not
            // above 0.8, so the views stay visible; at -270 it is 0.9 and they are hidden.
            offnumberRatio = abs(verticalOffset) * 1.0f / (appBarLayout?.totalScrollRange ?: 0)
            mTvMyWorkTitle.alpha = if ((offnumberRatio > 0.8)) 0F else 1F
            mTvWorks.alpha = if ((offnumberRatio > 0.8)) 0F else 1F
            mTvIssues.alpha = if ((offnumberRatio > 0.8)) 0F else 1F
            val endX = endPoint.x
            val startX = startPoint.x
            mTvProfileTitle.y =
                startPoint.y - (endPoint.y - startPoint.y) * (offnumberRatio)
        }
    }

    /**
     * Public reset used when the account changes: it clears paging and both caches, then reloads,
     * and loadWorks itself handles the logged-out case.
     */
    fun resetState() {
        page = 1
        workList.clear()
        mAllItems.clear()
        loadWorks()
    }
}
