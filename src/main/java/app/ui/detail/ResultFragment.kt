/*
 * Shows one AI-generated result picture from an AiHistoryRecord passed in the arguments, with a
 * blurred copy of it as the background. It offers share, save, delete and before/after comparison
 * actions, and hands each of them off to the hosting WorkPreviewActivity. onViewCreated copies the
 * arguments into fields, binds the views and then starts a Glide load. Only when that load
 * succeeds does updateLayoutByRatio reveal the extras for the record's mode (description text,
 * keyword grid or ratio switch) and draw the footer. The footer has three styles chosen by
 * footerState; updateFooter draws them from cached view lookups, and applyRatioState cycles them
 * when the fragment pauses. Page-show and download events are logged with a Paid or Trial tag
 * taken from the VIP state.
 */
package app.ui.detail

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import syleVel.AutoPlayView
import syleVel.WorkPreviewActivity

import app.R
import vip.sdk.account.VipManager
import app.loadmore.footer.BaseFragment
import app.ui.component.adapter.ItemBinder
import app.http.core.ApiException
import app.media.store.cache.DensityConverter
import app.picture.model.ColorRes2 as BadgeDelegate
import app.emoji.picture.CreateResult
import common.base.item.AspectRatio as Photo
import core.ai.create.PlayModes
import app.category.viewmodel.CategoryViewModel
import app.ai.model.AiHistoryRecord
import app.ai.model.StyleParams
import app.ai.model.TextTriple
import app.camera.wallpaper.ViewIds
import app.core.stats.report.EventTracker.Facing as EventLogger
import app.ai.dialog.blur
import app.install.dialog.TimeFormatter as DateFormatter
import app.history.ui.ActionItem
import app.model.category.CategoryItem
import core.ai.util.FooterCycle
import app.install.dialog.ScreenKind
import app.install.dialog.ToastUtils
import app.ui.component.ViewHelper as ClickHelper
import app.ui.component.adapter.MultiTypeAdapter
import app.ui.component.dialog.ConfirmDialog
import app.ai.model.UserKeyword
import app.ui.component.ViewHelper

class ResultFragment : BaseFragment() {

    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Cache for findCachedView, keyed by view id; onDestroyView clears it so lookups after a view
     * rebuild reach the new hierarchy.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        // The three bundle keys written here are the ones loadArguments reads back. The record
        // must be non-null, because otherwise loadArguments leaves the lateinit historyRecord
        // unset and the next read of it throws.
        fun newInstance(
            isFromAIKey: Boolean,
            record: AiHistoryRecord?,
            formSource: TextTriple?
        ): Fragment {
            return ResultFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFromAIKey", isFromAIKey)
                    putSerializable("currentRecord", record)
                    putSerializable("form_source", formSource)
                }
            }
        }
    }

    init {
        // CategoryItem entries (CategoryViewModel.filterItems) are the only type the keyword grid can render.
        adapter.register(CategoryItem::class.java, ActionItem { })
    }

    /**
     * Set from the "currentRecord" argument; each derived field below is copied out of it in
     * loadArguments.
     */
    lateinit var historyRecord: AiHistoryRecord
    var formSource : TextTriple? = null
    private lateinit var imageViewModel: CategoryViewModel
    private lateinit var shareBtn: ImageView
    private lateinit var imageView: ImageView
    private lateinit var switchRatio: ImageView
    private lateinit var squareOriginImg: ImageView
    private lateinit var landscapeOriginImg: ImageView
    private lateinit var verticalOriginImg: ImageView
    private lateinit var squareImg: ImageView
    private lateinit var landscapeImg: ImageView
    private lateinit var squareLayout: View
    private lateinit var landscapeLayout: View
    private lateinit var verticalLayout: View
    private lateinit var verticalImg: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var description: TextView
    private lateinit var actionBtn: TextView
    private lateinit var setWallpaperBtn: ImageView
    private lateinit var saveBtn: ImageView
    private lateinit var deleteBtn: ImageView
    private lateinit var bgView: ImageView
    private lateinit var errorLayout: View
    private lateinit var retryBtn: TextView
    private lateinit var loadingLayout: View
    private lateinit var lottieView: AutoPlayView
    var imageUrl: String? = null
    /**
     * Holds the record's extra-info keyword. It is the text shown in text mode, the filter for the
     * keyword grid and the id passed to the share dialog.
     */
    private var recordId: String? = null
    var recordUrl: String? = null
    private var originPath: String? = null
    /**
     * Parsed with toIntOrNull, so a missing or non-numeric ratio leaves it null, and then none of
     * the Photo branches in loadImage or loadRatioImages match.
     */
    private var imageRatio: Int? = null
    private var ratioType: Int? = null
    /**
     * Filled from WorkPreviewActivity.getWorkList() only when arguments exist;
     * dispatchCompleteWorks reads it, so that method assumes arguments were set.
     */
    private lateinit var completeWorks: MutableList<AiHistoryRecord>
    private var ownerFragment: StyleParams? = null
    private var fromAIKey: Boolean = false
    private var authorName : String? = null
    /**
     * Footer style 0, 1 or 2 as drawn by updateFooter; the ratio switch sets it to 0, and
     * applyRatioState advances it through FooterCycle.
     */
    private var footerState: Int = 0
    /**
     * Set in onCreate from saved state and consumed once in onViewCreated to reopen the share
     * dialog after recreation.
     */
    private var reopenShare: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            return
        // Only a restored instance can carry the flag; a fresh creation returns above and keeps
        // reopenShare false.
        val language = savedInstanceState.getBoolean("intentKeySaveFragment")
        if (language)
            reopenShare = true
    }

    override fun onPause() {
        super.onPause()
        // Forcing 2 before applyRatioState makes its FIT_CENTER branch apply and starts the cycle
        // from style 2. While the footer is at 0, nothing changes on pause.
        if (footerState != 0) {
            footerState = 2
            applyRatioState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before binding because bindViews branches on fromAIKey, and
        // submitResult below needs switchRatio to be bound.
        loadArguments()
        bindViews()
        if (reopenShare) {
            reopenShare = false
            submitResult()
        }
        // The loading overlay is shown before the image request, and both Glide callbacks in
        // loadImage hide it again.
        lottieView.resumeAnimation()
        loadingLayout.setVisibility(View.VISIBLE)
        loadImage()

        ClickHelper.clickAvoidFast(deleteBtn) {
            showDeleteDialog()
        }

        ClickHelper.clickAvoidFast(saveBtn) {
            if (activity != null) {
                // The host must be a WorkPreviewActivity; any other activity makes this cast
                // throw.
                val previewActivity = activity as WorkPreviewActivity
                // imageRatio.toString() yields the text "null" when the ratio did not parse. The
                // id slot is left null here, unlike submitResult, which passes recordId.
                val createResult = CreateResult(ratioType, imageRatio.toString(), originPath, imageUrl, null)
                val badgeDelegate = BadgeDelegate(createResult, authorName)
                previewActivity.setShareInfo(switchRatio.isSelected, badgeDelegate)
            }

            val sourceId = formSource?.getFirst()
            val photo = if (VipManager.isVipActive()) "Paid" else "Trial"
            // Logged even when activity is null and no share info was handed over.
            EventLogger.analyticsLog("PictureDownload", photo, pageName = "CreateFinishPage", sourceId = sourceId, sourceStyle = formSource?.third)
        }

        ClickHelper.clickAvoidFast(setWallpaperBtn) {
            setWallpaper(it)
        }

        ClickHelper.clickAvoidFast(switchRatio) {
            // Selected means the side-by-side comparison is showing; this branch returns to the
            // single result image and hides all three ratio layouts.
            if (switchRatio.isSelected) {
                // footerState is reset here, but the footer is not redrawn until the next
                // updateFooter call.
                footerState = 0
                switchRatio.isSelected = false
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.visibility = View.VISIBLE
                squareLayout.visibility = View.GONE
                verticalLayout.visibility = View.GONE
                landscapeLayout.visibility = View.GONE
            } else {
                switchRatio.isSelected = true
                imageView.visibility = View.GONE
                // Which of the square, vertical or landscape pairs becomes visible depends on
                // imageRatio; if it matches none, the main image is simply hidden.
                loadRatioImages()
                footerState = 0
                updateFooter(footerState)
                // Opening the comparison is logged as another CreateFinishPage show, but only for
                // the AI-key entry.
                if (fromAIKey) {
                    val secondText = formSource?.getSecond()
                    val sourceId = formSource?.getFirst()
                    val photo = if (VipManager.isVipActive()) "Paid" else "Trial"
                    EventLogger.logPageShow("CreateFinishPage", secondText, sourceStyle = formSource?.third, vipType = photo, sourceId = sourceId)
                }
            }
        }
        val secondText = formSource?.getSecond()
        val sourceId = formSource?.getFirst()
        val photo = if (VipManager.isVipActive()) "Paid" else "Trial"
        // Logged once per view creation, whatever the entry point.
        EventLogger.logPageShow("CreateFinishPage", secondText, sourceStyle = formSource?.third, vipType = photo, sourceId = sourceId)
        handleFromAIKey()
    }

    @SuppressLint("SetTextI18n")
    fun updateFooter(i: Int) {
        when (i) {
            0 -> {
                // The "@ " prefix is written only when an account id was found; otherwise the
                // author view keeps its previous text, which styles 1 and 2 clear to empty.
                if (authorName.isNullOrEmpty().not()) {
                    findCachedView<AppCompatTextView>(ViewIds.author)?.text = "@ " + authorName
                }
                findCachedView<AppCompatTextView>(ViewIds.author)?.setVisibility(View.VISIBLE)
                findCachedView<View>(ViewIds.foot_default_layout)?.setVisibility(View.VISIBLE)
                // The delete button is hidden for the AI-key entry and shown otherwise.
                deleteBtn.setVisibility(if (fromAIKey) View.GONE else View.VISIBLE)
                findCachedView<View>(ViewIds.blank)?.setVisibility(View.GONE)
                findCachedView<AppCompatImageView>(ViewIds.foot_menu)?.setVisibility(View.GONE)
                findCachedView<AppCompatTextView>(ViewIds.time)?.setVisibility(View.GONE)
                findCachedView<AppCompatTextView>(ViewIds.date)?.setVisibility(View.GONE)
                findCachedView<View>(ViewIds.foot_action_view)?.setVisibility(View.GONE)
            }

            1 -> {
                // Style 1 uses a 72sp clock; style 2 uses 60sp.
                showTime(72.0f)
                findCachedView<View>(ViewIds.foot_action_view)?.setVisibility(View.VISIBLE)
                findCachedView<View>(ViewIds.blank)?.setVisibility(View.VISIBLE)

                findCachedView<View>(ViewIds.foot_default_layout)?.setVisibility(View.GONE)
                findCachedView<AppCompatImageView>(ViewIds.foot_menu)?.setVisibility(View.GONE)
                findCachedView<AppCompatTextView>(ViewIds.author)?.setVisibility(View.GONE)
                findCachedView<AppCompatTextView>(ViewIds.author)?.text = ""
            }

            2 -> {
                showTime(60.0f)

                findCachedView<AppCompatImageView>(ViewIds.foot_menu)?.setVisibility(View.VISIBLE)
                findCachedView<View>(ViewIds.blank)?.setVisibility(View.GONE)
                findCachedView<View>(ViewIds.foot_default_layout)?.setVisibility(View.GONE)
                findCachedView<View>(ViewIds.foot_action_view)?.setVisibility(View.GONE)
                findCachedView<AppCompatTextView>(ViewIds.author)?.setVisibility(View.GONE)
                findCachedView<AppCompatTextView>(ViewIds.author)?.text = ""
            }
        }
    }

    // Looks a view up once and keeps it until the fragment's view is destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        // A view is stored only after it is found, so a lookup that fails while the view is absent
        // is tried again on the next call.
        val cached = viewCache[id]
        if (cached != null) return cached as T
        // Returns null before the view exists, after it is destroyed, and when the id is not in
        // the layout.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found as T
    }

    fun submitResult() {
        // Skipped when detached. The second flag tells the dialog whether the ratio switch is on
        // screen (ratio mode after a successful load), and the third whether the comparison is
        // open.
        if (activity != null) {
            val previewActivity = activity as WorkPreviewActivity
            // Unlike the save button, this passes the raw ratio from the AI params and passes
            // recordId as the id.
            val createResult = CreateResult(ratioType, ownerFragment?.getRatio(), originPath, imageUrl, recordId)
            previewActivity.showShareDialog(createResult, switchRatio.visibility == View.VISIBLE, switchRatio.isSelected)
        }
    }

    fun loadArguments() {
        // If arguments are null, historyRecord is never set and the read just after this block
        // throws; the same happens when "currentRecord" is absent.
        arguments?.let {
            completeWorks = WorkPreviewActivity.getWorkList()
            val record = it.getSerializable("currentRecord")
            if (record != null) {
                historyRecord = record as AiHistoryRecord
            }
            fromAIKey = it.getBoolean("isFromAIKey", false)
            formSource = it.getSerializable("form_source") as? TextTriple
        }
        imageUrl = historyRecord.getResultUrl()
        originPath = historyRecord.getOriginUrl()
        recordId = historyRecord.getExtraInfo()?.getKeyword()
        imageRatio = historyRecord.getAiParams()?.getRatio()?.toIntOrNull()
        ratioType = historyRecord.getPlayMode()
        recordUrl = historyRecord.getCreationId()
        ownerFragment = historyRecord.getAiParams()
        // authorName keeps its previous value (null on first load) when there is no account id.
        VipManager.getAccountId()?.let {
            authorName = it
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTime(sp: Float) {
        findCachedView<AppCompatTextView>(ViewIds.time)?.text = DateFormatter.formatNow("HH:mm")
        findCachedView<AppCompatTextView>(ViewIds.time)?.setTextSize(sp)
        // The date line is the weekday name, two spaces, then month/day of the current time.
        findCachedView<AppCompatTextView>(ViewIds.date)?.text = DateFormatter.getWeekdayName() + "  " + DateFormatter.formatNow("MM/dd")
        findCachedView<AppCompatTextView>(ViewIds.time)?.setVisibility(View.VISIBLE)
        findCachedView<AppCompatTextView>(ViewIds.date)?.setVisibility(View.VISIBLE)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The base class inflates the layout here; bindViews runs later from onViewCreated and
        // looks the views up in it.
        inflateContent(R.layout.layout_work_result_fragment)
    }

    fun setupLottie() {
        lottieView.setAnimation(R.raw.text2image_loading)
        // The animation loops from the start until a load callback cancels it.
        lottieView.repeatCount = ValueAnimator.INFINITE
        lottieView.repeatMode = ValueAnimator.RESTART
    }

    fun loadImage() {
        // Vertical results are cropped to fill, while square and landscape results fit inside. An
        // unmatched ratio keeps whatever scale type the view already had.
        when (imageRatio) {
            Photo.SQUARE.value() -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            Photo.VERTICAL.value() -> imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Photo.LANDSCAPE.value() -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        Glide.with(this).load(imageUrl).listener(object : RequestListener<Drawable> {
            // Returning false in both callbacks lets Glide still put the result, or its error
            // drawable, into imageView.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                errorLayout.setVisibility(View.VISIBLE)
                // Retry re-runs the whole load, including the scale-type choice.
                ClickHelper.clickAvoidFast(retryBtn) {
                    loadImage()
                }
                lottieView.cancelAnimation()
                loadingLayout.setVisibility(View.GONE)
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                val context = context
                if (context != null && resource != null) {
                    // Blurred copy of the result serves as the page background.
                    val blurBitmap = blur(context, (resource as BitmapDrawable).bitmap, 25, false)
                    if (blurBitmap != null) {
                        bgView.setImageDrawable(BitmapDrawable(resources, blurBitmap))
                        // An alpha of 0.7 lets 30% of what lies behind bgView show through.
                        bgView.setAlpha(0.7f)
                    }
                }
                errorLayout.setVisibility(View.GONE)
                lottieView.cancelAnimation()
                loadingLayout.setVisibility(View.GONE)
                // Mode extras and the footer appear only after a successful load, so a failed load
                // shows neither the ratio switch nor the keyword grid.
                updateLayoutByRatio()
                return false
            }
        }).into(imageView)
    }

    fun setupRecycler() {
        imageViewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)
        recyclerView.adapter = adapter
        // With no SpanSizeLookup set, each item takes one of the 12 spans, giving 12 items per
        // row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 12)

        // Observed with the fragment as owner; each emission refreshes the grid through
        // updateAdapter.
        imageViewModel.groupsLiveData.observe(this) { items ->
            updateAdapter(items)
        }
        context?.let {
            imageViewModel.loadCategories(it)
        }
    }

    fun updateLayoutByRatio() {
        // Each play mode shows its own extra: the keyword as plain text, the keyword grid, or the
        // ratio switch. Other modes get only the footer.
        when (ratioType) {
            PlayModes.text() -> {
                description.text = recordId
                description.visibility = View.VISIBLE
            }
            PlayModes.keyword() -> {
                setupRecycler()
            }
            PlayModes.ratio() -> {
                switchRatio.visibility = View.VISIBLE
            }
        }
        // Redraws with the current footerState, which is 0 on first load.
        updateFooter(footerState)
    }

    fun showDeleteDialog() {
        val message = "确认要删除作品？"
        val content = "该作品删除后，相关数据会一并清除。"
        val deselect = "取消"
        val normal = "删除"
        // The first lambda dismisses on the cancel button; the second dismisses and then starts
        // the deletion.
        val confirmDialog = ConfirmDialog(deleteBtn.context,
            message, content, deselect,
            normal,
            { it.cancel() }
        ) {
            it.cancel()
            dispatchCompleteWorks()
        }
        confirmDialog.create()
        confirmDialog.show()
    }

    fun dispatchCompleteWorks() {
        lifecycleScope.launch {
            try {
                // checkState runs on the IO dispatcher, and its boolean result decides whether the
                // host list is refreshed.
                val deleted = withContext(Dispatchers.IO) {
                    checkState(this@ResultFragment)
                }
                val hostActivity = activity
                // The host refreshes its adapter only when the call returned true, the fragment is
                // still attached and the work list has entries.
                if (deleted && hostActivity != null && completeWorks.isNotEmpty()) {
                    (hostActivity as WorkPreviewActivity).updateAdapter(historyRecord, completeWorks)
                }
            } catch (e: ApiException) {
                // An ApiException shows a toast if the fragment still has a context; other
                // exceptions are not caught here.
                context?.let {
                    ToastUtils.show(it, getString(2131886485))
                }
            }
        }
    }

    fun loadRatioImages() {
        // Loads the source image and the result into the pair of views for the record's ratio and
        // shows that layout; with no match, nothing loads.
        when (imageRatio) {
            Photo.SQUARE.value() -> {
                Glide.with(this).load(originPath).into(squareOriginImg)
                Glide.with(this).load(imageUrl).into(squareImg)
                squareLayout.visibility = View.VISIBLE
            }

            Photo.VERTICAL.value() -> {
                Glide.with(this).load(originPath).into(verticalOriginImg)
                Glide.with(this).load(imageUrl).into(verticalImg)
                verticalLayout.visibility = View.VISIBLE
            }

            Photo.LANDSCAPE.value() -> {
                Glide.with(this).load(originPath).into(landscapeOriginImg)
                Glide.with(this).load(imageUrl).into(landscapeImg)
                landscapeLayout.visibility = View.VISIBLE
            }
        }
    }

    fun applyRatioState() {
        // In ratio mode the comparison is closed and the single image is restored, so a paused
        // fragment comes back showing the result alone.
        if (ratioType == PlayModes.ratio()) {
            switchRatio.isSelected = false
            squareLayout.visibility = View.GONE
            verticalLayout.visibility = View.GONE
            landscapeLayout.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
        // Style 0 crops non-vertical results to fill, and style 2 fits them inside; style 1 leaves
        // the scale type as it is.
        if (footerState == 0 && imageRatio != Photo.VERTICAL.value()) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else if (2 == footerState) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Advances the footer preview to its next style.
        footerState = FooterCycle.next(footerState)
        updateFooter(footerState)
    }

    fun handleFromAIKey() {
        // The interstitial flow runs only for the AI-key entry, for a non-VIP user, with the
        // fragment attached.
        if (!fromAIKey)
            return
        activity?.let {
            if (VipManager.isVipActive())
                return
            // With nothing pending, only a check is requested and nothing is shown this time; a
            // later call can show what that check found.
            if (ScreenKind.pending == null) {
                ScreenKind.checkPending {

                }
                return
            }
            val pending = ScreenKind.pending
            if (pending != null) {
                ScreenKind.show(it, "CreateFinishPage", pending, ScreenKind.KIND_SECOND, onClosed = {

                })
            }
        }
    }

    fun bindViews() {
        // findView comes from the base class and reads the layout inflated in initViews.
        imageView = findView(R.id.image_view) as ImageView
        switchRatio = findView(R.id.switch_ratio) as ImageView
        squareOriginImg = findView(R.id.img_square_origin) as ImageView
        landscapeOriginImg = findView(R.id.img_landscape_origin) as ImageView
        squareImg = findView(R.id.img_square) as ImageView
        landscapeImg = findView(R.id.img_landscape) as ImageView
        squareLayout = findView(R.id.layout_square)
        landscapeLayout = findView(R.id.layout_landscape)
        verticalLayout = findView(R.id.layout_vertical)
        verticalImg = findView(R.id.img_vertical) as ImageView
        verticalOriginImg = findView(R.id.img_vertical_origin) as ImageView
        recyclerView = findView(R.id.recycler_view_detail) as RecyclerView
        description = findView(R.id.description) as TextView
        actionBtn = findView(R.id.action_btn) as TextView
        setWallpaperBtn = findView(R.id.set_wallpaper_btn) as ImageView
        saveBtn = findView(R.id.save_btn) as ImageView
        deleteBtn = findView(R.id.delete_btn) as ImageView
        errorLayout = findView(R.id.error_layout)
        retryBtn = findView(R.id.retry_btn) as TextView
        loadingLayout = findView(R.id.loadingLayout)

        lottieView = findView(R.id.lottie_view) as AutoPlayView
        bgView = findView(R.id.bg_view) as ImageView
        shareBtn = findView(R.id.share_btn) as ImageView
        (activity as? WorkPreviewActivity)?.setStatusBarHeight(findCachedView<AppCompatTextView>(ViewIds.time))
        (actionBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The current bottomMargin is passed through DensityConverter.dpToPx, and the
            // navigation bar height is added to the result. The sum replaces the margin, so
            // running this twice on one view would add the bar height again.
            bottomMargin = ViewHelper.getNavigationBarHeight(this@ResultFragment) +
                    DensityConverter.dpToPx(
                        actionBtn.context,
                        bottomMargin.toFloat()
                    )
        }
        // For the AI-key entry, the action button closes the activity and a separate share button
        // is shown; otherwise the action button itself shares.
        if (fromAIKey) {
            shareBtn.visibility = View.VISIBLE
            actionBtn.text = resources.getString(R.string.open_app)
            ClickHelper.clickAvoidFast(actionBtn) {
                this@ResultFragment.activity?.finish()
            }
            ClickHelper.clickAvoidFast(shareBtn) {
                submitResult()
            }
        } else {
            actionBtn.text = resources.getString(R.string.share)
            ClickHelper.clickAvoidFast(actionBtn) {
                submitResult()
            }
        }
        // Runs last so that lottieView is bound before it is configured here and before
        // onViewCreated resumes it.
        setupLottie()
    }

    private fun setWallpaper(view: View) {
        lifecycleScope.launch {

        }
    }

    // The keyword list follows the record's keyword, not the observed value.
    private fun updateAdapter(items: List<*>?) {
        // The items from LiveData are ignored; the grid is rebuilt from filterItems with recordId,
        // and nothing changes when recordId is null.
        val keyword = recordId
        if (keyword != null) {
            adapter.updateItems(imageViewModel.filterItems(keyword))
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views cached from the old hierarchy are dropped so the next view creation caches fresh
        // ones.
        viewCache.clear()
    }

}
