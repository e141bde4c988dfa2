/*
 * Shows a waiting screen while an AI creation request runs, then either hands the result to the
 * preview screen or reports the error and closes. onCreate reads the caller's extras and blurs the
 * shared backgroundBitmap off the main thread to use as the window background. It then either
 * submits a new request or polls an existing work id through ResultViewModel. The view model's
 * result and error LiveData drive openResult and handleErrorCode, and both of them finish the
 * screen. A timed progress count and rotating tips fill the wait, and callers must set
 * backgroundBitmap before launching or the screen closes at once.
 */
package syleVel

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.calendar.VipStatusManager
import app.ui.base.BaseToolbarActivity
import app.media.store.cache.ScreenUtils
import app.http.core.ApiException
import app.ai.config.CoupletsInfo
import app.ai.core.state.AppContext
import app.cynodex.share.WorksChangedEvent as Facing
import app.ai.model.AiHistoryRecord
import app.ai.model.StyleParams
import app.ai.model.TextTriple
import app.ai.model.UserKeyword
import app.ai.model.WallpaperItem
import app.cynodex.service.CynoDexApi.AiResultBean
import app.goods.view.list.PayIntents
import app.core.stats.report.EventTracker.Facing.trackEvent
import app.ai.dialog.blur
import app.install.dialog.ScreenKind
import app.install.dialog.ToastUtils
import app.category.viewmodel.ResultViewModel
import vip.sdk.account.VipManager
import app.ui.component.TextRotator
import com.airbnb.lottie.LottieDrawable
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Leaving is blocked until the toolbar fades in: onBackPressed does nothing, and onNavigateBack
 * only shows a message until toolbarShown is set.
 */
class CreateLoadingActivity : BaseToolbarActivity() {

    // === Type/Data ===
    private var type = -1
    /**
     * When present, the screen polls this existing work instead of submitting a new request.
     */
    private var workId: String? = null

    /**
     * Style parameters for a new request; readIntentExtras closes the screen when both this and
     * workId are null.
     */
    private var extraArg1: StyleParams? = null

    private var extraArg2: WallpaperItem? = null
    private var extraArg3: CoupletsInfo? = null
    private var keyWord: String? = null


    /**
     * Caller's tracking triple: first and second go to trackEvent as source and call source, and
     * third is the type name that startActivity writes in. It is also given to the view model and
     * to WorkPreviewActivity.
     */
    var formSource: TextTriple? = null

    /**
     * History list that a result or failure is written into at currentPosition; null or empty
     * makes openResult build a new record instead.
     */
    var works: List<AiHistoryRecord>? = null

    /**
     * Index into works; the default of -1 fails the range checks, so no record is updated.
     */
    var currentPosition: Int = -1


    // === Views ===
    private lateinit var creatingProgressView: TextView
    private lateinit var lottieAnimationView: AutoPlayView
    private lateinit var tipView: AnimatedTextSwitcher

    // === ViewModel ===
    private lateinit var viewModel: ResultViewModel

    // === Animations/Handlers ===
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stops at 99.9 so that only openResult ever shows 100%.
     */
    private val progressAnimator = ValueAnimator.ofFloat(0f, 99.9f)
    /**
     * Posted one second after setup and removed in onDestroy, so it cannot start once the screen
     * is gone.
     */
    private val progressStarter = Runnable { startProgress() }
    private var tipRotator: TextRotator? = null

    // === Toolbar ===
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Set when the toolbar starts fading in; until then back navigation is refused.
     */
    private var toolbarShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are read before initViews, because initViews hands formSource to the view model.
        formSource = intent.getSerializableExtra("form_source") as? TextTriple
        works = intent.getSerializableExtra("works") as? MutableList<AiHistoryRecord>
        currentPosition = intent.getIntExtra("currentPosition", -1)
        // initViews must run first, since readIntentExtras uses the views and the view model it
        // sets up.
        initViews()
        readIntentExtras()
        // With no bitmap from the caller there is no background to show, so the screen closes
        // before any request is made.
        if (backgroundBitmap == null) {
            finish()
            return
        }
        MainScope().launch {
            val blurred = withContext(Dispatchers.Default) {
                val blurSquare = blur(this@CreateLoadingActivity, backgroundBitmap!!, 25, false)
                // A color from resources is drawn over the blurred copy before it becomes the
                // window background.
                Canvas(blurSquare).drawColor(resources.getColor(2131099733))
                blurSquare
            }
            window?.setBackgroundDrawable(BitmapDrawable(resources, blurred))
        }
        // A recreated screen keeps the view model's running creation, so it is not submitted again.
        if (savedInstanceState == null) startCreation(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressStarter)
        progressAnimator.cancel()
        tipRotator?.stop()
        // backgroundBitmap is shared static state set before launch. It is cleared here, unless
        // the activity is being recreated, so the next launch must supply a new one.
        if (!isChangingConfigurations) backgroundBitmap = null
        if (fadeAnimator?.isRunning == true) fadeAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Hidden and paused while in the background; onResume restores both.
        lottieAnimationView.visibility = View.INVISIBLE
        lottieAnimationView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.resumeAnimation()
    }

    override fun getLayoutId(): Int = 2131558432

    fun isSwipeEnabled(): Boolean = false

    // === UI utils ===
    override fun isFullScreen(): Boolean = false

    private fun readIntentExtras() {
        // A missing type defaults to 0, which startCreation maps to the text tracking name.
        type = intent.getIntExtra("extra_type", 0)
        workId = intent.getStringExtra("extra_id")
        keyWord = intent.getStringExtra("extra_key_word")
        (intent.getSerializableExtra("extra_arg1") as? StyleParams)?.let { extraArg1 = it }

        (intent.getSerializableExtra("extra_arg2") as? WallpaperItem)?.let { extraArg2 = it }
        (intent.getSerializableExtra("extra_arg3") as? CoupletsInfo)?.let { extraArg3 = it }

        setupProgressView()
        // Without style parameters there is nothing to submit, and without workId there is nothing
        // to poll.
        if (extraArg1 == null && workId == null) {
            finish(); return
        }

        // The observers below are bound to this activity's lifecycle, so results that arrive after
        // it is destroyed are not delivered here.
        handler.postDelayed(progressStarter, 1000)
        viewModel.loadShuffledItems().observe(this) { startTips(it) }
        viewModel.resultLiveData.observe(this) { openResult(it) }
        viewModel.errorLiveData.observe(this) { handleErrorCode(it) }
        scheduleToolbarFade()
    }

    private fun setupProgressView() {
        // A 16dp radius in pixels is used for all eight corner values; with no inset the shape is
        // a filled rounded rectangle behind the tip text.
        val radius = ScreenUtils.dp2px(this, 16f).toFloat()
        val outerRadius = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val shape = RoundRectShape(outerRadius, null, outerRadius)
        val shapeDrawable = ShapeDrawable(shape).apply {
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
        }
        val textColor = ContextCompat.getColor(this, 2131099775)
        val bgColor = ContextCompat.getColor(this, 2131099743)
        // The Lottie animation loops forever, restarting from its first frame each time.
        lottieAnimationView.repeatCount = ValueAnimator.INFINITE
        lottieAnimationView.repeatMode = LottieDrawable.RESTART
        lottieAnimationView.setImageAssetsFolder("lottie/creating/images")
        lottieAnimationView.setAnimation("lottie/creating/data.json")
        shapeDrawable.paint.color = bgColor
        tipView.setTextColor(textColor)
        tipView.setBackground(shapeDrawable)

    }

    /**
     * The paywall branch opens only for a non-VIP user when init is false; with init true the
     * request is submitted directly, and the paywall reply comes back under request code 1001.
     */
    private fun startCreation(init: Boolean) {
        if (workId.isNullOrEmpty()) {
            if (VipManager.isVipActive().not() && init.not()) {
                // Types 0 to 3 get a tracking name, and any other type gets an empty string.
                val p = when (type) {
                    0 -> "TextCreate"
                    1 -> "EmojiCreate"
                    2 -> "PhotoCreate"
                    3 -> "CoupletsCreate"
                    else -> ""
                }
                PayIntents.startForResult(this, "StartCreate", p, 1001, true, true)
            } else {
                // If extraArg1 is null, nothing is submitted, but the page event is still tracked.
                extraArg1?.let {
                    ScreenKind.reset(null)
                    viewModel.submitRequest(
                        it, keyWord, extraArg2, type, extraArg3,
                        init
                    )
                }
                val source = formSource?.first
                val callSource = formSource?.second
                trackEvent(
                    "CreateLoadingPage", source, typeName = formSource?.third,
                    vipStatus = if (VipManager.isVipActive()) "Paid" else "Trial", callSource = callSource
                )
            }
        } else {
            // An existing work is polled whatever the VIP status is.
            workId?.let { viewModel.startPolling(it) }
            val source = formSource?.first
            val callSource = formSource?.second
            trackEvent(
                "CreateLoadingPage", source, typeName = formSource?.third, vipStatus = if (VipManager.isVipActive()) "Paid" else "Trial",
                callSource = callSource
            )
        }
    }

    private fun initViews() {
        creatingProgressView = findViewById<TextView>(R.id.creating_progress_view)!!
        lottieAnimationView = findViewById<AutoPlayView>(R.id.lottie_images)!!
        tipView = findViewById<AnimatedTextSwitcher>(R.id.creating_tip_view)!!
        // ViewModelProvider returns the same instance across recreation, which is why onCreate
        // skips startCreation when state is restored.
        viewModel = ViewModelProvider(this).get(ResultViewModel::class.java)
        viewModel.lastError = formSource
    }

    private fun startProgress() {
        // The count reaches 99.9 three seconds after the timeout; for example, timeoutMs of 60000
        // gives a 63 s animation. A result that arrives earlier cancels it.
        progressAnimator.duration = viewModel.timeoutMs + 3000
        var lastProgress = 0f
        progressAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            // The text changes only after the value moves more than one point past the last shown
            // value; for example, after showing 1.2% the next update needs more than 2.2.
            if (animatedValue - lastProgress > 1f) {
                lastProgress = animatedValue
                updateProgressText(lastProgress)
            }

        }
        progressAnimator.start()
    }

    private fun updateProgressText(progress: Float) {
        try {
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            creatingProgressView.text = "%.1f".format(progress) + "%"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openResult(it: AiResultBean) {
        // The animator is stopped first so that a late update cannot overwrite the final 100.0%.
        progressAnimator.cancel()
        updateProgressText(100f)
        extraArg1?.let { styleParams ->
            var isNew: Boolean
            // With no history list, a single new record is built from the result URL and marked as
            // new for the preview screen.
            val result = if (works.isNullOrEmpty()) {
                isNew = true
                listOf(
                    AiHistoryRecord(
                        null, System.currentTimeMillis(), null,
                        AppContext.statusCode,
                        type, null, styleParams.extraCorrelation, it.url, null,
                        styleParams,
                        UserKeyword().apply { keyword = keyWord })
                )
            } else {
                isNew = false
                works?.let { list ->
                    val i = currentPosition
                    // If the index is out of range, the list is passed on unchanged and no event
                    // is posted.
                    if (i in 0 until list.size) {
                        list[i].apply {
                            status = AppContext.statusCode
                            resultUrl = it.url
                        }
                        // Listeners receive a Facing event carrying the whole updated list.
                        EventBus.getDefault().post(Facing(list = list, new = true))
                    }
                }
                works
            }
            result?.let {
                WorkPreviewActivity.startActivity(this, 0L, 0, true, isNew, it, formSource)
            }
        }
        // This runs even when extraArg1 is null, so a polled work without style parameters just
        // closes without opening a preview.
        finish()
    }

    private fun startTips(it: ArrayList<CharSequence>) {
        // Kept in a field so that onDestroy can stop it.
        tipRotator = TextRotator(tipView, it)
        tipRotator?.start()
    }


    /**
     * The toolbar stays hidden until 2 s after timeoutMs. Because progress starts 1 s after setup
     * and runs timeoutMs plus 3 s, the toolbar appears 2 s before the count reaches 99.9.
     */
    private fun scheduleToolbarFade() {
        toolbar?.let {
            it.visibility = View.GONE
            handler.postDelayed({ fadeInToolbar(it) }, viewModel.timeoutMs + 2_000)
        }
    }

    private fun fadeInToolbar(toolbar: Toolbar) {
        toolbarShown = true
        // Alpha is set to 0 before the toolbar becomes visible, so it fades in from transparent
        // instead of flashing at full opacity.
        toolbar.alpha = 0f
        toolbar.visibility = View.VISIBLE
        fadeAnimator = ObjectAnimator.ofFloat(toolbar, View.ALPHA, 0f, 1f)
            .apply { duration = 500 }
        fadeAnimator?.start()
    }

    override fun onNavigateBack() {
        if (!toolbarShown) {
            // Until the toolbar has appeared, a message is shown instead of leaving.
            ToastUtils.showMessageRes(this, 2131886478)
            return
        }
        super.onBackPressed()
    }

    private fun handleErrorCode(it: ApiException) {
        // Several codes share a message, and any code not listed falls through to the default
        // message; in every case the current record is then marked failed and the screen closes.
        when (it.code) {
            407 -> ToastUtils.showToastCenter(
                this,
                getString(2131886505)
            )
            409 -> ToastUtils.showToastCenter(
                this,
                getString(2131886506)
            )
            424 -> ToastUtils.showToastCenter(
                this,
                getString(2131886508)
            )
            426 -> ToastUtils.showToastCenter(
                this,
                getString(2131886509)
            )
            604 -> ToastUtils.showToastCenter(
                this,
                getString(2131886510)
            )
            40901,
            40907 -> ToastUtils.showToastCenter(
                this,
                getString(2131886507)
            )
            40902,
            40903,
            40904,
            40905,
            40906 -> ToastUtils.showToastCenter(
                this,
                getString(2131886506)
            )
            else -> ToastUtils.showToastCenter(
                this,
                getString(2131886503)
            )
        }
        works?.let { list ->
            val i = currentPosition
            // This uses the same range check as openResult, so -1 or a stale index leaves the list
            // untouched.
            if (i in 0 until list.size) {
                list[i].apply {
                    status = AppContext.failStatus
                }
                EventBus.getDefault().post(Facing(list = list, new = true))
            }
        }
        finish()
    }

    override fun finish() {
        super.finish()
        // Every close, including the result and error paths, uses the same transition pair as
        // startActivity.
        overridePendingTransition(2130772004, 2130772007)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK with extra_arg1 true submits the request. RESULT_OK with extra_arg2 true keeps
        // the screen open without submitting, and any other reply closes it.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                val paySuccess = data?.getBooleanExtra("extra_arg1", false) ?: false
                val cancel = data?.getBooleanExtra("extra_arg2", false) ?: false
                if (cancel.not()) {
                    if (paySuccess) {
                        startCreation(true)
                    } else {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
    }

    /**
     * System back is ignored entirely; leaving is possible only through onNavigateBack after the
     * toolbar shows.
     */
    override fun onBackPressed() {}

    companion object {
        /**
         * Shared across launches: it must be set before startActivity and is cleared in onDestroy
         * unless the activity is only being recreated.
         */
        var backgroundBitmap: Bitmap? = null

        /**
         * Refreshes the VIP status, packs the arguments into the extras that readIntentExtras and
         * onCreate read, and always returns true.
         */
        fun startActivity(
            activity: Activity,
            type: Int,
            params: StyleParams,
            id: String? = null,
            item: WallpaperItem? = null,
            keyword: String? = null,
            couplet: CoupletsInfo? = null,
            formSource: TextTriple? = null,
            works: List<AiHistoryRecord>? = null,
            currentPosition: Int? = null,
        ): Boolean {
            VipStatusManager.INSTANCE.refreshVipStatus(true)
            val p = when (type) {
                0 -> "TextCreate"
                1 -> "EmojiCreate"
                2 -> "PhotoCreate"
                3 -> "CoupletsCreate"
                else -> ""
            }
            val intent = Intent(activity, CreateLoadingActivity::class.java)
            intent.putExtra("extra_type", type)
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_arg1", params)
            intent.putExtra("extra_arg2", item)
            intent.putExtra("extra_arg3", couplet)
            intent.putExtra("extra_key_word", keyword)
            // This writes into the caller's own formSource object, so the caller sees the new type
            // name too.
            formSource?.third = p
            intent.putExtra("form_source", formSource)
            // A list that is not Serializable is stored as null, which makes openResult treat the
            // result as a new record.
            intent.putExtra("works", works as? Serializable)
            intent.putExtra("currentPosition", currentPosition)
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772004, 2130772007)
            return true

        }
    }
}
