/*
 * Runs the splash screen: it picks up its views and a fragment-scoped SplashViewModel, then reacts
 * to the model's progress state by either starting loading at once or first showing a two-page
 * privacy prompt whose agree buttons start loading. finishSplash reports tracking data, sets up
 * the application and SDK, starts a progress bar and pulse animation, and asks StartupInitializer
 * for a result through onLoadComplete. The first result, or Facing.NONE if the bar reaches 100
 * first, is stored in pendingFacing and published. The model's loaded flag is set only once
 * animDuration has passed since the bar started.
 */
package app.splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.NotchUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.corelab.fornax.Fornax
import app.goods.view.AnimatedIntroLauncher
import app.goods.view.ApplicationSetup
import app.goods.view.IntroEventBus
import app.goods.view.StartupInitializer
import app.goods.view.IntroEvents.Event as Facing
import app.goods.view.viewmodel.SplashViewModel
import app.core.stats.report.EventTracker.Facing as PageTracker
import app.goods.stats.config.SplashConfig
import app.badge.model.BadgeModel
import app.badge.model.ViewClickListener
import app.install.dialog.ScreenKind
import app.media.store.cache.ToggleHolder
import app.ui.text.AgreementTextHelper
import app.calendar.VipApi
import app.util2.AppContext
import app.core.stats.report.EventTracker.Facing as EventLogger
import app.sampling.probe.SyncFacade
import app.sampling.probe.Analytics
import app.sdk.init.core.SdkStarter

class SplashFragment : Fragment() {
    /**
     * Length in ms of the progress bar and pulse animations, and the minimum time measured from
     * startTime before markLoaded runs; it is replaced by SplashConfig.duration() when the user
     * agrees to the privacy prompt.
     */
    var animDuration: Long = 1500L

    val progressFinished = AtomicBoolean(false)

    /**
     * The view found by R.id.clk_lift, used only as a handler to post the delayed markLoaded and
     * the notch check; while it is null, those posts are skipped.
     */
    var container: ViewGroup? = null

    var titleView: TextView? = null

    var subtitleView: TextView? = null

    var progressBar: ProgressBar? = null

    var pulseView: View? = null

    /**
     * Kept so onDestroy can cancel the pulse if it is still running.
     */
    var pulseAnimator: AnimatorSet? = null

    var viewModel: SplashViewModel? = null

    /**
     * The first Facing received; once it is non-null, onLoadComplete ignores later calls and the
     * progress-bar fallback no longer fires.
     */
    var pendingFacing: Facing? = null

    // Time at which the progress animation started
    var startTime: Long = 0L

    /**
     * Kept as a single field instance because the same lambda is passed to
     * StartupInitializer.query and later to unregister. Example with animDuration 1500: a result
     * 400 ms after startTime posts markLoaded 1100 ms later, and a result at 1600 ms calls it at
     * once.
     */
    val onLoadComplete: (Facing) -> Unit = { facing ->
        if (pendingFacing == null) {
            pendingFacing = facing
            // The facing is saved and published before the loaded flag is set, so listeners have
            // it before the splash is marked done.
            StartupInitializer.setFacing(requireContext(), facing)
            IntroEventBus.INSTANCE.publish(facing)

            // Wait until the progress animation has had its full duration
            if (System.currentTimeMillis() - startTime >= animDuration) {
                markLoaded()
            } else {
                val remaining = animDuration - (System.currentTimeMillis() - startTime)
                container?.postDelayed({
                    markLoaded()
                }, remaining)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.splash_page_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the model lives as long as the fragment and not its view.
        viewModel = ViewModelProvider(this).get<SplashViewModel>(SplashViewModel::class.java)
        val layout = view.findViewById<FrameLayout>(R.id.tv_ad_text)
        container = view.findViewById(R.id.clk_lift)
        val group = view.findViewById<ViewGroup>(R.id.card_ad_info)
        progressBar = view.findViewById(R.id.combined_chart_view)
        pulseView = view.findViewById(R.id.title_text)

        // Runs after the view lookups because finishSplash and the privacy prompt use progressBar,
        // pulseView and container.
        observeViewModel(view)

        PageTracker.logView("SplashPage", "SplashPage")
    }

    /**
     * A progress state of 1 skips the prompt and starts loading, 2 shows the privacy prompt, and
     * any other value is ignored; prepare is skipped while no activity is attached.
     */
    fun observeViewModel(view: View) {
        viewModel?.progress()?.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                1 -> finishSplash()
                2 -> showPrivacyDialog(view)
            }
        })

        activity?.let { viewModel?.prepare(it) }
    }

    /**
     * Title and subtitle fade in over a fixed 1500 ms whatever animDuration is.
     */
    fun startLoading() {
        startProgress()
        startPulse()
        fadeIn(titleView, 0f, 1f, 1500)
        fadeIn(subtitleView, 0f, 1f, 1500)

        PageTracker.logView("LoadingPage", "SplashPage")
    }

    /**
     * Resets the bar to 0 of 100; startTime set here is the baseline that onLoadComplete measures
     * its wait from.
     */
    fun startProgress() {
        progressBar?.max = 100
        progressBar?.progress = 0
        progressBar?.visibility = View.VISIBLE

        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = animDuration
        startTime = System.currentTimeMillis()

        animator.addUpdateListener { anim ->
            progressBar?.progress = anim.animatedValue as Int
            // When the bar reaches 100 without a result from StartupInitializer while the fragment
            // is still attached, the load is completed with Facing.NONE so the splash never waits
            // past the animation.
            if ((anim.animatedValue as Int) >= 100) {
                progressFinished.set(true)
                // isAdded is checked because onLoadComplete calls requireContext, which throws
                // once the fragment is detached.
                if (pendingFacing == null && isAdded) {
                    onLoadComplete(Facing.NONE)
                }
            }
        }
        animator.start()
    }

    /**
     * Returns early for a view that is already visible, so a second call does not restart its
     * fade.
     */
    fun fadeIn(view: View?, from: Float, to: Float, duration: Long) {
        if (view != null && view.visibility == View.VISIBLE) return
        view?.visibility = View.VISIBLE

        val alpha = AlphaAnimation(from, to)
        alpha.duration = duration
        view?.startAnimation(alpha)
    }

    /**
     * Scales pulseView from 100% to 110% on both axes once; the set's duration of animDuration
     * applies to both child animators.
     */
    fun startPulse() {
        val scaleX = ObjectAnimator.ofFloat(pulseView, View.SCALE_X, 1f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(pulseView, View.SCALE_Y, 1f, 1.1f)
        pulseAnimator = AnimatorSet()
        pulseAnimator?.duration = animDuration
        pulseAnimator?.playTogether(scaleX, scaleY)
        pulseAnimator?.start()
    }

    /**
     * Flow: the first page shows first; refusing there moves to the second page, refusing on the
     * second finishes the activity, and agreeing on either page hides that page and calls
     * finishSplash. Each lookup uses !!, so a layout missing any of these ids throws here.
     */
    fun showPrivacyDialog(view: View) {
        EventLogger.logEventThree()

        val privacyCb1 = view.findViewById<TextView>(R.id.tv_suggest_accept)!!
        val privacyCb2 = view.findViewById<TextView>(R.id.tv_suggest_refuse)!!
        val firstPage = view.findViewById<View>(R.id.ly_wel_number)!!
        val secondPage = view.findViewById<View>(R.id.ly_wel_photo)!!
        val refuseBtn = view.findViewById<TextView>(R.id.tv_suggest)!!
        val agreeBtn1 = view.findViewById<TextView>(R.id.tv_suggest_def1)!!

        firstPage.visibility = View.VISIBLE
        PageTracker.logShow("PrivacyShow", "SplashPage", "First")

        // Privacy links are applied only while a context is attached.
        val ctx = context
        if (ctx != null) {
            AgreementTextHelper.INSTANCE.applyPrivacyLinks(ctx, privacyCb1)
            AgreementTextHelper.INSTANCE.applyPrivacyLinks(ctx, privacyCb2)
        }

        // Second page refuse: close the app
        refuseBtn.setOnClickListener {
            EventLogger.logEventOne()
            val act = activity
            if (act != null) act.finish()
            PageTracker.logClick("PrivacyRefuse", "SplashPage", page = "Second")
        }

        // First page refuse: show the second page
        view.findViewById<TextView>(2131363687)!!.setOnClickListener {
            EventLogger.logEventOne()
            firstPage.visibility = View.GONE
            secondPage.visibility = View.VISIBLE
            PageTracker.logShow("PrivacyShow", "SplashPage", "Second")
            PageTracker.logClick("PrivacyRefuse", "SplashPage", page = "First")
        }

        // Second page agree: hide the page and start loading
        val agreeBtn2 = view.findViewById<TextView>(R.id.tv_suggest_def2)!!
        // Both agree buttons get the same background: a fill of the primary color with a 50 dp
        // corner radius.
        val primaryColor = ContextCompat.getColor(agreeBtn2.context, R.color.primary_btn_gradien)
        val radius = BadgeModel.dp(50f)
        val bg2 = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(primaryColor))
            cornerRadius = radius
        }
        agreeBtn2.background = bg2
        agreeBtn2.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                EventLogger.logEventTwo()
                // Set before finishSplash so startProgress and startPulse pick up the configured
                // duration.
                animDuration = SplashConfig.duration()
                finishSplash()
                secondPage.visibility = View.GONE
                PageTracker.logClick("PrivacyAgree", "SplashPage", page = "Second")
            }
        })

        // First page agree: hide the page and start loading
        val primaryColor2 = ContextCompat.getColor(agreeBtn1.context, R.color.primary_btn_gradien)
        val radius2 = BadgeModel.dp(50f)
        val bg2b = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(primaryColor2))
            cornerRadius = radius2
        }
        agreeBtn1.background = bg2b
        agreeBtn1.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                EventLogger.logEventTwo()
                animDuration = SplashConfig.duration()
                finishSplash()
                firstPage.visibility = View.GONE
                PageTracker.logClick("PrivacyAgree", "SplashPage", page = "First")
            }
        })
    }

    /**
     * The Fornax codes are read inside a try, so if they throw, the event is still sent, just
     * without result_code_s. startLoading runs before StartupInitializer.query, so startTime is
     * set before any callback compares against it.
     */
    fun finishSplash() {
        val params = Bundle().apply {
            putString("name_s", "fornax")
            try {
                val code1 = Fornax.d()
                val code2 = Fornax.v()
                putString("result_code_s", "$code1,$code2")
            } catch (_: Throwable) {}
        }
        AppContext.track("PsSdk", 67244405, params)
        Analytics.report()

        val act = activity
        if (act != null) {
            ApplicationSetup.setupApplication(act)
            SdkStarter.startSdk(act)
            EventLogger.logEventTwo()
            // The notch check is posted to container's queue, so it runs on the main thread after
            // the current work finishes.
            container?.post { ToggleHolder.handler.setFlag(NotchUtils.hasNotchScreen(act)) }
        }

        startLoading()

        // The result reaches onLoadComplete, which guards against repeated delivery with
        // pendingFacing.
        StartupInitializer.query(
            AppContext.isSdkReady(),
            onLoadComplete
        )

        SyncFacade.impl.setSyncMode(true)
        launchPostSplashWork()
        AnimatedIntroLauncher.INSTANCE.showIntroAnimation()
        ScreenKind.loadOffset(null)
    }

    /**
     * Waits 1 s in lifecycleScope. If the fragment is destroyed during the wait, the delay throws
     * a cancellation exception, which is caught here and ends the job before the goods fetch.
     * After the wait, goods groups are fetched only when StartupInitializer.shouldShow allows it.
     */
    fun launchPostSplashWork() {
        lifecycleScope.launch {
            try {
                delay(1000)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                withContext(Dispatchers.Main) {
                    if (StartupInitializer.shouldShow(AppContext.context)) {
                        VipApi.INSTANCE.fetchGoodsGroups(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns at once if loaded already reads true, so repeated calls do not post true again.
     */
    fun markLoaded() {
        if (viewModel?.loaded()?.value == true) return
        viewModel?.loaded()?.postValue(true)
    }

    override fun onDestroyView() {
        // Passes the same lambda instance given to query, so later results no longer reach this
        // fragment once its view is gone.
        StartupInitializer.unregister(onLoadComplete)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pulse if it is still running when the fragment is destroyed.
        pulseAnimator?.cancel()
    }
}
