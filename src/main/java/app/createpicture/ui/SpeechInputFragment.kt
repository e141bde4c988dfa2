/*
 * Builds a text-to-picture screen where the user types a prompt of up to 300 characters, picks a
 * style from groups loaded through an activity-scoped PageListViewModel, picks one of three aspect
 * ratios, and starts creation. initViews runs bindViews first, because it assigns the views, and
 * then setupData, because its observer and adapters write into those views. Typed text passes
 * through the text watcher, which updates the counter, the create button, the clear button and the
 * companion's savedText; onResume puts savedText back each time. Creation goes through
 * submitCreate, which may send the user to login or a pending ScreenKind screen, and then
 * submitOrShowKeyboard, which either asks for input or runs CreatePictureSubmitCoroutine.
 */
package app.createpicture.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import syleVel.CreateLoadingActivity
import syleVel.WechatLoginActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ai.config.AiCreateConfig
import app.ai.config.CreateSwitchConfig.SwitchItem
import app.history.ui.BadgeDelegate
import app.history.ui.ImageItem
import app.emoji.picture.CreatePictureScaleItemEntity
import app.emoji.picture.CreatePictureStyleItemEntity
import common.base.item.AspectRatio as Photo
import app.category.status.StatusItem
import app.ai.model.WallpaperGroup
import app.ai.model.WallpaperItem
import app.core.stats.report.EventTracker as Analytics
import com.ai.common.config.isEnabled
import vip.sdk.account.VipManager
import app.install.dialog.AdAvailability
import app.install.dialog.ScreenKind
import app.install.dialog.ToastUtils
import app.category.viewmodel.PageListViewModel
import lib.core.widget.BitmapUtils
import app.ui.component.ViewHelper as ClickHelper
import app.ui.component.adapter.MultiTypeAdapter
import app.data.local.prefs.KeyValueStore as GuidePrefs
import app.media.store.cache.ScreenUtils

/**
 * Overrides onRangeChanged, onMessage and onReady from BaseCreateFragment, so group changes,
 * inserted phrases and the create trigger all come into this class through those callbacks.
 */
class SpeechInputFragment : BaseCreateFragment() {

    /**
     * Read from the "intentKeyInfo" argument in setupData and handed to the view model as its
     * dataSource before the first loadPage.
     */
    private var info: SwitchItem? = null

    /**
     * Each style cell's click goes to selectStyle; setupData replaces this adapter's items on
     * every view-model emission.
     */
    private val styleAdapter = MultiTypeAdapter().apply {
        register(
            CreatePictureStyleItemEntity::class.java,
            ImageItem { selectStyle(it) }
        )
    }

    /**
     * Holds the WallpaperGroup total chosen through onRangeChanged; -1 means no group was chosen,
     * so the observer shows the first list entry.
     */
    private var selectedPosition = -1

    /**
     * Each scale cell's click goes to selectScale; setupData fills it once with three fixed
     * ratios.
     */
    private val scaleAdapter = MultiTypeAdapter().apply {
        register(
            CreatePictureScaleItemEntity::class.java,
            BadgeDelegate { selectScale(it) }
        )
    }

    /**
     * Set only through setKeyword and passed as the keyword field of the SelectStyle and
     * CreateStart analytics events.
     */
    private var keyword: String? = null
    private lateinit var smallPressSpeechButton: ImageView
    /**
     * Can also hold a placeholder made by onRangeChanged whose id is a count; the next emission
     * matches it against wallpaper ids to pick the selected cell.
     */
    var selectedStyle: CreatePictureStyleItemEntity? = null
    private lateinit var clearView: TextView
    private lateinit var styleView: TextView
    private lateinit var scaleView: TextView
    private lateinit var styleRecyclerView: RecyclerView
    private lateinit var errorLayout: View
    private lateinit var errorFilterTouchLayout: View
    private lateinit var errorMessageView: TextView
    private lateinit var inputTipView: TextView
    private lateinit var errorView: View
    private lateinit var currentCountView: TextView
    lateinit var editText: EditText
    var selectedScale: CreatePictureScaleItemEntity? = null

    private var pageViewModel: PageListViewModel? = null

    /**
     * Runs on every edit of the prompt, and editText.setText in onResume and the buttons triggers
     * it too.
     */
    private val textWatcher = object : BitmapUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s == null) return

            val count = s.toString().length
            val context = context

            // The two blocks together leave the button disabled above 300 characters and enabled
            // at 300 or fewer. For example, at 301 the first block enables it and the second
            // disables it again, and at 12 the first disables it and the second enables it. When
            // context is null, only the colour and error view are skipped.
            if (context != null) {
                if (count > 300) {
                    errorView.visibility = View.VISIBLE
                    currentCountView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bd_cc1c0e
                        )
                    )
                    smallPressSpeechButton.isEnabled = true
                } else {
                    errorView.visibility = View.GONE
                    currentCountView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bd_18181b
                        )
                    )
                    smallPressSpeechButton.isEnabled = false
                }
            }

            if (smallPressSpeechButton.isEnabled && count > 300) {
                smallPressSpeechButton.isEnabled = false
            } else if (!smallPressSpeechButton.isEnabled && count <= 300) {
                smallPressSpeechButton.isEnabled = true
            }

            // savedText lives in the companion, so every instance of this fragment shares the last
            // typed text.
            savedText = s.toString()
            currentCountView.text = count.toString()
            // The clear button is usable only while there is text; bindViews starts it disabled.
            clearView.isEnabled = count > 0
            // The no-argument initViews only calls refreshErrorState, so typing recomputes
            // readiness while the fragment is shown.
            if (isFragmentVisible) {
                initViews()
            }
        }
    }

    fun bindViews() {
        // Must run before any findView call, and before setupData, whose observer writes to
        // errorMessageView, errorFilterTouchLayout and styleRecyclerView.
        inflateContent(R.layout.emoji_pic_fragment_keyword)
        styleView = findView(R.id.tvStyleTitle) as TextView
        scaleView = findView(R.id.tvScaleTitle) as TextView
        inputTipView = findView(R.id.tvInputTip) as TextView
        errorView = findView(R.id.errorView)
        currentCountView = findView(R.id.currentCountView) as TextView
        smallPressSpeechButton = findView(R.id.smallPressSpeechButton) as ImageView

        context?.let {
            val colorPrimary = ContextCompat.getColor(it, R.color.bd_3a3a3c)
            inputTipView.setTextColor(colorPrimary)
            styleView.setTextColor(colorPrimary)
            scaleView.setTextColor(colorPrimary)
        }

        // editText is assigned only after the watcher is attached, but the watcher only fires on
        // later edits, by which point editText is set.
        val input = findView(R.id.editTextMessage) as EditText
        input.addTextChangedListener(textWatcher)
        input.context?.let {
            input.setHintTextColor(ContextCompat.getColor(it, R.color.bd_b9b9bd))
            input.setTextColor(ContextCompat.getColor(it, R.color.bd_000000))
        }
        editText = input

        (findView(R.id.delete) as TextView).let {
            it.isEnabled = false
            // The click does nothing unless AdAvailability.isAllowed() returns true; clearing the
            // text fires the watcher, which then disables this button again.
            it.setOnClickListener {
                if (!AdAvailability.isAllowed()) return@setOnClickListener
                editText.setText("")
            }

            it.setTextColor(
                ContextCompat.getColorStateList(
                    it.context,
                    R.color.emoji_pic_text_delete_text_color
                )
            )
            clearView = it
        }

        // Replaces the prompt with a random keyword from AiCreateConfig and moves the cursor to
        // the end, so further typing appends to it.
        findView<View>(R.id.changeView).setOnClickListener {
            if (!AdAvailability.isAllowed()) return@setOnClickListener
            editText.setText(AiCreateConfig.getInstance().pickRandomKeyWord())
            editText.setSelection(editText.text.length)
        }
        smallPressSpeechButton.setImageResource(R.drawable.emoji_pic_select_style)

        styleRecyclerView = findView(R.id.styleRecyclerView) as RecyclerView
        styleRecyclerView.adapter = styleAdapter

        val recyclerView = findView(R.id.scaleRecyclerView) as RecyclerView
        // Both the layout manager and the adapter for the scale list are set only when a context
        // is attached.
        context?.let {
            recyclerView.layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = scaleAdapter
        }

        // Both touch listeners hide the keyboard and return false, so the touch still reaches the
        // view's normal handling, such as scrolling.
        findView<View>(R.id.napalm).setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        findView<View>(R.id.scrollView)
            .setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
        // With no network the user gets a toast and nothing else happens; otherwise
        // postEnabled(true) goes to the base class.
        smallPressSpeechButton.setOnClickListener {
            val ctx = activity ?: return@setOnClickListener
            if (!ScreenUtils.isNetworkConnected(ctx)) {
                ToastUtils.showMessageRes(ctx, R.string.emoji_pic_net_error)
                return@setOnClickListener
            }
            postEnabled(true)
        }
        errorLayout = findView(R.id.errorLayout)
        errorFilterTouchLayout = findView(R.id.errorFilterTouchLayout)
        // swallow touches while the error overlay is shown
        errorFilterTouchLayout.setOnTouchListener { _, _ -> true }

        errorMessageView = findView(R.id.errorTextView) as TextView
        // Tapping the error overlay hides it and asks the view model to load the page again; the
        // observer shows the overlay again if the new list still ends in a StatusItem.
        ClickHelper.onClick(errorLayout) {
            errorFilterTouchLayout.visibility = View.GONE
            pageViewModel?.loadPage()
        }

        val textView = findView(R.id.tvExamples) as TextView
        val text = textView.text.toString()
        val spannable = SpannableStringBuilder(text)
        // Colours the characters at indexes 2 and 3 of the examples text; setSpan requires that
        // text to be at least 4 characters long.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.bd_666666)),
            2,
            4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    /**
     * Ready means at least one character is typed and a style is chosen; the text may still be
     * longer than 300 characters.
     */
    private fun isInputReady(): Boolean {
        return editText.text.length > 0 && selectedStyle != null
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor view's
     * height. For example, with a 1920 px decor the limit is 1280, so a frame bottom of 1100
     * counts as open and 1920 does not.
     */
    private fun isKeyboardVisible(activity: FragmentActivity): Boolean {
        val view = activity.window.decorView
        val visibleHeight = view.height
        val visibleRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
        return visibleHeight * 2 / 3 > visibleRect.bottom
    }


    fun setupData() {
        info = arguments?.getSerializable("intentKeyInfo") as? SwitchItem
        val items = ArrayList<Any>()
        activity?.let {
            // The view model is scoped to the activity, so other fragments of the same activity
            // share it and its list. The observer is bound to viewLifecycleOwner.
            pageViewModel = ViewModelProvider(it)[PageListViewModel::class.java]
            pageViewModel?.dataSource = info
            // items is captured once and cleared on each emission, so every emission rebuilds the
            // style list from scratch.
            pageViewModel?.getLiveData()?.observe(viewLifecycleOwner) { list ->
                items.clear()
                if (list.isNotEmpty()) {
                    // A StatusItem at the end of the list marks a load error; its text resource is
                    // shown on the overlay that swallows touches.
                    val last = list[list.size - 1]
                    if (last is StatusItem) {
                        errorMessageView.text = getString(last.text)
                        errorFilterTouchLayout.visibility = View.VISIBLE
                    } else {
                        errorFilterTouchLayout.visibility = View.GONE
                    }
                    refreshErrorState()

                    var str: Any? = list[0]

                    // When a group was chosen, the last WallpaperGroup whose total equals
                    // selectedPosition replaces list[0]; if none matches, list[0] stays.
                    if (selectedPosition > -1) {
                        for (entry in list) {
                            if (entry is WallpaperGroup && entry.total == selectedPosition) {
                                str = entry
                            }
                        }
                    }
                    str?.let { it2 ->
                        if (it2 is WallpaperGroup) {
                            var found = false
                            for (item2 in it2.items) {
                                val id: String = item2.getWallpaperId()
                                val title: String = item2.getTitle()
                                val thumbnailUrl: String = item2.getThumbnailUrl()
                                // Only the first item whose wallpaper id equals the current
                                // selectedStyle id is marked selected; once found is true, later
                                // items with the same id stay unselected.
                                val selected = if (found) false else {
                                    val wallpaperId = item2.getWallpaperId()
                                    val matched = (wallpaperId == selectedStyle?.id)
                                    if (matched) {
                                        found = true
                                    }
                                    matched
                                }
                                val childItem = CreatePictureStyleItemEntity(
                                    id,
                                    title,
                                    thumbnailUrl,
                                    selected,
                                    item2
                                )
                                if (childItem.selected) {
                                    selectedStyle = childItem
                                }
                                items.add(childItem)
                            }
                            // With no match, the first item is marked selected only if its url is
                            // not empty and becomes selectedStyle only if its id is not empty. A
                            // first item with an empty url but a set id is therefore the selection
                            // without showing as selected.
                            if (items.size > 0 && !found) {
                                val childItem = items[0] as CreatePictureStyleItemEntity
                                if (childItem.url.isNotEmpty()) {
                                    childItem.selected = true
                                }
                                if ((items[0] as CreatePictureStyleItemEntity).id.isNotEmpty()) {
                                    selectedStyle = items[0] as CreatePictureStyleItemEntity
                                }
                            }
                        }
                    }
                }
                // Fewer than 9 styles use a vertical 4-column grid, for example 8 items make two
                // rows of four. 9 or more use a horizontal grid with 2 rows that scrolls sideways.
                context?.let { ctx ->
                    if (items.size < 9) {
                        styleRecyclerView.layoutManager =
                            GridLayoutManager(ctx, 4, LinearLayoutManager.VERTICAL, false)
                    } else {
                        styleRecyclerView.layoutManager =
                            GridLayoutManager(ctx, 2, LinearLayoutManager.HORIZONTAL, false)
                    }
                    styleAdapter.items.clear()
                    styleAdapter.items.addAll(items)
                }
            }
            pageViewModel?.loadPage()
        }
        val items2 = ArrayList<Any>()
        // The ratios are vertical, square and landscape in that order, and only vertical starts
        // selected; this must match the selectedScale assigned below.
        items2.add(
            CreatePictureScaleItemEntity(
                Photo.VERTICAL,
                getString(R.string.emoji_pic_scale_name_1),
                true
            )
        )
        items2.add(
            CreatePictureScaleItemEntity(
                Photo.SQUARE,
                getString(R.string.emoji_pic_scale_name_2),
                false
            )
        )
        items2.add(
            CreatePictureScaleItemEntity(
                Photo.LANDSCAPE,
                getString(R.string.emoji_pic_scale_name_3),
                false
            )
        )
        scaleAdapter.items.clear()
        scaleAdapter.items.addAll(items2)
        this.selectedScale = items2[0] as CreatePictureScaleItemEntity
    }

    /**
     * Does nothing without an activity. Otherwise it passes the current readiness to
     * setErrorVisible and posts the warning text, both through the base class.
     */
    fun refreshErrorState() {
        val activity = activity ?: return
        setErrorVisible(isInputReady())
        postMessage(activity.getString(R.string.emoji_pic_tv_warn))
    }

    /**
     * An exception thrown by scheduleGuide is caught and ignored, so setup finishes even if the
     * guide animation fails.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        bindViews()
        setupData()
        try {
            scheduleGuide()
        } catch (e: Exception) {
        }
    }

    /**
     * The keyboard is hidden only when isKeyboardVisible finds it open, using editText's window
     * token.
     */
    fun hideKeyboard() {
        val activity = activity ?: return
        if (isKeyboardVisible(activity)) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    override fun initViews() {
        refreshErrorState()
    }


    /**
     * The flag is written right after posting, not after the animation, so the guide is queued at
     * most once for each stored preference value.
     */
    private fun scheduleGuide() {
        if (!GuidePrefs.getInstance().getBoolean("toastKeyVoiceGuild")) {
            Handler(Looper.getMainLooper()).postDelayed({
                // After a 200 ms delay, the alpha keyframes pulse pressLayout three times (0 to 1
                // to 0) across 3000 ms.
                val animator = ObjectAnimator.ofFloat(
                    findView(R.id.pressLayout),
                    View.ALPHA,
                    0.0f,
                    1.0f,
                    0.0f,
                    0.0f,
                    1.0f,
                    0.0f,
                    0.0f,
                    1.0f,
                    0.0f
                )
                animator.duration = 3000L
                animator.start()
            }, 200L)
            GuidePrefs.getInstance().putBoolean("toastKeyVoiceGuild", true)
        }
    }

    /**
     * Does nothing while selectedStyle is null or when the same instance is tapped again;
     * otherwise it moves the selected flag and refreshes both rows.
     */
    fun selectStyle(item: CreatePictureStyleItemEntity) {
        selectedStyle?.let { old ->
            if (old === item) return
            old.selected = false
            item.selected = true

            // Both indexes are looked up before selectedStyle is reassigned, so oldIndex still
            // refers to the previous style.
            val oldIndex = styleAdapter.items.indexOf(selectedStyle)
            val newIndex = styleAdapter.items.indexOf(item)
            // An item with an empty id still gets its selected flag, but it does not become
            // selectedStyle.
            if (item.id.isNotEmpty()) selectedStyle = item
            styleAdapter.notifyItemChanged(oldIndex)
            styleAdapter.notifyItemChanged(newIndex)
            Analytics.logEvent(
                "SelectStyle",
                keyword,
                null,
                null,
                null,
                null,
                item.name,
                null,
                null,
                "TextCreate"
            )
        }
    }

    /**
     * The order matters: the login check comes first, then the ScreenKind gate applies only to
     * non-VIP users, and only then does submitOrShowKeyboard run.
     */
    private fun submitCreate() {
        val activity = activity ?: return

        if (isEnabled() && !VipManager.isAccountValid()) {
            WechatLoginActivity.startActivity(
                activity,
                "StartCreate",
                "TextCreate"
            )
            return
        }

        if (!VipManager.isVipActive()) {
            // With no pending screen for a non-VIP user, a retry is registered and the method
            // returns; the retry calls submitCreate again only if the activity is still running
            // and the check found the free times, else the user is told to wait.
            if (ScreenKind.pending == null) {
                ScreenKind.setPending {
                    if (!activity.isFinishing) {
                        if (ScreenKind.pending == null) {
                            ToastUtils.showMessageRes(activity, R.string.ad_waiting)
                            return@setPending
                        }
                        submitCreate()
                    }
                }
                return
            }
            // When tryShowScreen returns true, the shown, closed and skipped callbacks continue to
            // submitOrShowKeyboard and an error shows a network toast; when it returns false,
            // execution falls through to submit directly.
            val reelModel = ScreenKind.pending
            if (reelModel != null && ScreenKind.tryShowScreen(
                    activity,
                    "CreateStart",
                    reelModel,
                    onShown = { submitOrShowKeyboard() },
                    onError = { ToastUtils.showMessageRes(activity, R.string.emoji_pic_net_error) },
                    onClosed = { submitOrShowKeyboard() },
                    onSkipped = { submitOrShowKeyboard() }
                )
            ) {
                return
            }
        }
        submitOrShowKeyboard()
    }

    /**
     * Stores the chosen group and sets a placeholder style whose id is count as a string, so the
     * reload's observer selects the wallpaper whose id equals that count if the group has one.
     */
    override fun onRangeChanged(position: Int, count: Int) {
        this.selectedPosition = position
        selectedStyle =
            CreatePictureStyleItemEntity(count.toString(), "", "", false, WallpaperItem("", false))
        pageViewModel?.loadPage()
    }

    /**
     * Inserts the phrase at the cursor, and the text watcher then updates the counter and
     * savedText.
     */
    override fun onMessage(keyword: String) {
        val editable = editText.editableText
        editable.insert(editText.selectionStart, keyword)
    }

    /**
     * 发起生图并上报事件
     */
    override fun onReady() {
        // The event is logged as soon as submitCreate returns, even if creation was sent to login
        // or deferred behind a screen.
        submitCreate()
        Analytics.logEvent(
            "CreateStart",
            keyword,
            null,
            null,
            null,
            null,
            selectedStyle?.name,
            null,
            null,
            "TextCreate"
        )
    }

    fun getKeyword(): String? = keyword

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    companion object Factory {
        /**
         * Shared by all instances for the life of the process and written by every text change, so
         * each newly resumed fragment shows the last prompt typed in any instance.
         */
        private var savedText: String = ""
        /**
         * Stores info under "intentKeyInfo", the key setupData reads back.
         */
        fun newInstance(info: SwitchItem?): SpeechInputFragment {
            val fragment = SpeechInputFragment()
            fragment.arguments = Bundle()
            val bundle = fragment.arguments
            bundle?.putSerializable("intentKeyInfo", info)
            return fragment
        }
    }

    /**
     * Ignores a repeat tap on the current scale. If no scale was selected yet, the new one is
     * marked selected but selectedScale stays null.
     */
    fun selectScale(scale: CreatePictureScaleItemEntity) {
        if (this.selectedScale === scale) return
        selectedScale?.selected = false
        scale.selected = true
        val prevScale = this.selectedScale ?: return
        val prevIndex = scaleAdapter.items.indexOf(prevScale)
        val newIndex = scaleAdapter.items.indexOf(scale)
        this.selectedScale = scale
        scaleAdapter.notifyItemChanged(prevIndex)
        scaleAdapter.notifyItemChanged(newIndex)
    }

    /**
     * Without text or a style, it forces the keyboard open and shows a centred tip; otherwise it
     * runs CreatePictureSubmitCoroutine on a new MainScope, which uses the main dispatcher.
     */
    fun submitOrShowKeyboard() {
        val activity = activity ?: return

        if (!isInputReady()) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            ToastUtils.showCenteredRes(activity, R.string.emoji_pic_keyword_tip)
            return
        }

        MainScope().launch {
            CreatePictureSubmitCoroutine(activity, this@SpeechInputFragment).run()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment, for example when switching tabs, closes the keyboard if it is open.
        if (hidden) {
            hideKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restoring savedText fires the text watcher, which recomputes the counter, button states
        // and readiness and writes the same value back to savedText.
        editText.setText(savedText)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bitmap held in CreateLoadingActivity's static field when this fragment is
        // destroyed.
        CreateLoadingActivity.backgroundBitmap = null
    }
}
