/*
 * Runs a three-step onboarding screen where each step shows a title and a two-column grid of
 * choices. Tapping a choice types its text into a description line, shows a loading animation and,
 * two seconds later, loads that choice's picture. A successful load moves on to the step described
 * by the tapped choice, using its title and children, while a failed load rolls the description
 * back so the user can pick again. The counter currentStep drives the label, progress bar,
 * analytics names and description format, and finishGuide ends the flow after the third picture or
 * on skip.
 */
package syleVel

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.footer.BaseActivity
import app.ai.config.AbPlanConfig
import app.ai.config.GuideConfig
import app.core.stats.report.EventTracker.Facing as Analytics
import app.install.dialog.ToastUtils
import app.ai.dialog.blur
import app.ai.model.TreeNode as FragmentCropBinding
import app.lockscreen.preview.ChipAdapter
import app.media.store.cache.DensityConverter
import app.media.store.cache.ScreenUtils
import app.ui.component.ViewHelper.onClick
import app.ai.ui.component.setTextColorSpan
import app.goods.view.list.PayIntents
import app.ai.wallpaper.R
import app.data.local.prefs.KeyValueStore as AdDelegate
import app.bar.core.StatusBarHelper as StatusBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    /**
     * Current step number, starting at 1 and raised only by showStep, which stops raising it once
     * it reaches 3.
     */
    private var currentStep = 1
    private var adapter: ChipAdapter? = null
    /**
     * Picture URL from the most recent successful load, handed to the pay screen in finishGuide;
     * it stays null if the user skips before any picture loads.
     */
    private var fromPage: String? = null

    /**
     * Blurred copy of the previous picture, shown at once on the next tap and used as Glide's
     * placeholder for the next load.
     */
    private var blurredBitmap: Bitmap? = null
    private var pictureBitmap: Bitmap? = null

    /**
     * Guards finishGuide, which can be reached both from the skip button and from the delayed call
     * after the last step.
     */
    private var guideFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()

        Analytics.trackPageShow("NewUserPage", "SplashPage")
    }

    private fun setupViews() {
        // The config value is the root node: its title and children form step 1, and each child is
        // itself the node for the following step.
        val step = GuideConfig.getInstance().value

        findViewById<TextView>(R.id.tv_title)?.text = step?.title

        // Span indexes 0 to 1 color only the first character of the label, which is the step
        // number while it stays a single digit.
        findViewById<TextView>(R.id.tv_step)?.setTextColorSpan(stepText, 0, 1, R.color.white)

        // Step-1 tracking and the looping hint animation start only when the root has children;
        // otherwise the grid gets no adapter.
        adapter = step?.children?.let {
            trackStepView(currentStep)
            startGuideAnimation()
            ChipAdapter(it)
        }

        findViewById<RecyclerView>(R.id.rv_content)?.apply {
            layoutManager = GridLayoutManager(this@GuideActivity, 2)
            adapter = this@GuideActivity.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Even adapter positions are the left column of the two-column grid, so only
                    // they get an 8 dp right gap between the columns.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = DensityConverter.dpToPx(this@GuideActivity, 8F)
                    } else {
                        outRect.right = DensityConverter.dpToPx(this@GuideActivity, 0F)
                    }
                }
            })
        }

        // Order matters: the description is typed first, then the background load starts, and the
        // step only advances once that load succeeds.
        adapter?.setOnItemClick { item, i ->
            findViewById<AutoPlayView>(R.id.lottie_guide)?.cancelAnimation()
            findViewById<AutoPlayView>(R.id.lottie_guide)?.visibility = View.GONE

            item.trackStep(i)

            item.animateDescription()

            item.loadBackgroundImage()
        }

        findViewById<TextView>(R.id.tv_skip).onClick {
            Analytics.trackClick(
                action = "Skip",
                page = "SplashPage"
            )
            finishGuide()
        }
    }

    private val stepText: String get() = resources.getString(R.string.label_step, currentStep)

    /**
     * Each step reports its choice in a different attribute slot (attr2, attr1, attr5), and attr13
     * is the 1-based position, so a tap on the first chip sends "1".
     */
    private fun FragmentCropBinding.trackStep(i: Int) {
        when (currentStep) {
            1 -> Analytics.trackClick(
                action = "FirstStep",
                page = "SplashPage",
                attr2 = name,
                attr13 = (i + 1).toString()
            )

            2 -> Analytics.trackClick(
                action = "SecondStep",
                page = "SplashPage",
                attr1 = name,
                attr13 = (i + 1).toString()
            )

            3 -> Analytics.trackClick(
                action = "ThirdStep",
                page = "SplashPage",
                attr5 = name,
                attr13 = (i + 1).toString()
            )
        }
    }

    private fun trackStepView(step: Int) {
        when (step) {
            1 -> Analytics.trackShow(
                "FirstStep",
                "SplashPage"
            )

            2 -> Analytics.trackShow(
                "SecondStep",
                "SplashPage"
            )

            3 -> Analytics.trackShow(
                "ThirdStep",
                "SplashPage"
            )
        }
    }

    /**
     * Receives the tapped node; at step 3 no further step exists, so it waits three seconds,
     * leaving the final picture on screen, and then closes the guide.
     */
    private fun showStep(step: FragmentCropBinding) {
        if (currentStep == 3) {
            findViewById<TextView>(R.id.tv_step)?.postDelayed({
                finishGuide()
            }, 3_000)
            return
        }
        findViewById<TextView>(R.id.tv_title)?.text = step.title

        step.children?.let { adapter?.setItems(it) }

        // Pre-increment updates the counter before the bar, label and tracking read it, so leaving
        // step 1 sets progress 2 and tracks "SecondStep".
        findViewById<ProgressBar>(R.id.pb_step)?.progress = ++currentStep

        findViewById<TextView>(R.id.tv_step)?.setTextColorSpan(stepText, 0, 1, R.color.white)

        trackStepView(currentStep)
    }

    /**
     * At step 1 the description is replaced by the choice's content; at later steps "，content" is
     * appended to the existing text, so each step's choice is kept after the first separator.
     */
    private fun FragmentCropBinding.animateDescription() {
        val start = if (currentStep == 1) {
            ""
        } else {
            findViewById<TextView>(R.id.tv_desc_content)?.text
        }
        val extra = if (currentStep == 1) {
            content.toString()
        } else {
            "，$content"
        }
        findViewById<TextView>(R.id.tv_desc_content)?.setTextColor(
            resources.getColor(
                R.color.white
            )
        )
        val chars = extra.toCharArray()
        // Each character is appended and shown, followed by an 80 ms pause, so appending "，" plus
        // five characters takes about 480 ms.
        val sb = StringBuilder(start)
        // 逐字打出描述文字
        MainScope().launch {
            chars.forEach {
                sb.append(it)
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.tv_desc_content)?.text = sb
                }
                delay(80)
            }
        }
    }

    /**
     * Runs after a failed picture load. With no separator, only step 1 text is present, so it is
     * replaced by a hint in the primary color. Otherwise the text is cut at the first separator,
     * which keeps only the step 1 segment.
     */
    private fun applyDescriptionFallback() {
        val text = findViewById<TextView>(R.id.tv_desc_content)?.text
        val splitIndex = text?.indexOf("，") ?: -1
        if (splitIndex == -1) {
            findViewById<TextView>(R.id.tv_desc_content)?.text =
                resources.getString(R.string.text_guide_hint_3)
            findViewById<TextView>(R.id.tv_desc_content)?.setTextColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_desc_content)?.text = text?.subSequence(0, splitIndex)
        }
    }

    /**
     * The receiver is the tapped node; it is passed on as the step to show once its picture
     * arrives.
     */
    private fun FragmentCropBinding.loadBackgroundImage() {
        pictureBitmap?.let {
            // Blurs the previous picture with the arguments 25 and false so the old image fades
            // behind the loader instead of staying sharp.
            blurredBitmap = blur(this@GuideActivity, it, 25, false)
            findViewById<ImageView>(R.id.picture_result)?.setImageBitmap(blurredBitmap)
        }
        showLoading()
        // The load is posted two seconds later, which leaves time for the loading animation and
        // the typed description.
        findViewById<ImageView>(R.id.picture_result)?.postDelayed({
            loadPictureInto(this@loadBackgroundImage)
        }, 2_000)

    }

    private fun showLoading() {
        findViewById<AutoPlayView>(R.id.lottie_loading)?.apply {
            visibility = View.VISIBLE
            // A repeat count of -1 loops the loader until hideLoading hides it.
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            imageAssetsFolder = "lottie/guide_picture_loading/images"
            setAnimation("lottie/guide_picture_loading/data.json")
            playAnimation()
        }
    }

    private fun hideLoading() {
        // Scales from full size to zero around the view's centre over 400 ms.
        val scaleAnimation = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF,  // 相对自身尺寸计算缩放中心
            0.5f,  // X轴的缩放中心
            Animation.RELATIVE_TO_SELF,
            0.5f   // Y轴的缩放中心
        )
        scaleAnimation.duration = 400 // 动画持续时间
        findViewById<AutoPlayView>(R.id.lottie_loading)?.animation = scaleAnimation
        scaleAnimation.start()
        findViewById<AutoPlayView>(R.id.lottie_loading)?.visibility = View.GONE
    }

    private fun FragmentCropBinding.loadPictureInto(step: FragmentCropBinding) {
        // Checked because this runs from a delayed post and the activity may already be closing.
        if (isFinishing || isDestroyed) return
        Glide.with(this@GuideActivity)
            .asBitmap()
            .load(iconUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(ScreenUtils.dpToPx(this@GuideActivity, 12f))
            )
            .transition(
                BitmapTransitionOptions().crossFade(1000)
            )
            .placeholder(
                if (blurredBitmap == null) {
                    resources.getDrawable(R.drawable.picture_default)
                } else {
                    BitmapDrawable(blurredBitmap)
                }
            )
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    adapter?.resetSelection()
                    hideLoading()
                    applyDescriptionFallback()
                    ToastUtils.showMessageRes(this@GuideActivity, R.string.toast_loading_picture)
                    // Returning true tells Glide the failure is handled, so it does not apply an
                    // error drawable to the ImageView.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    fromPage = iconUrl
                    // Kept so the next tap can blur this picture into the placeholder.
                    pictureBitmap = resource
                    hideLoading()
                    showStep(step)
                    // Returning false lets Glide put the bitmap into the ImageView with the
                    // cross-fade.
                    return false
                }
            }).into(findViewById<ImageView>(R.id.picture_result)!!)
    }

    /**
     * The empty body with no super call means the back key does nothing during the guide.
     */
    override fun onBackPressed() {
        // 引导期间屏蔽返回键
    }

    override fun setFullScreen() {
        val statusBar = StatusBar.getInstance(this)
        statusBar.setStatusBarVisible(false)
        statusBar.apply()
    }

    private fun startGuideAnimation() {
        findViewById<AutoPlayView>(R.id.lottie_guide)?.apply {
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            imageAssetsFolder = "lottie/new_user_guide/images"
            setAnimation("lottie/new_user_guide/data.json")
            playAnimation()
        }
    }

    private fun finishGuide() {
        if (guideFinished) return
        guideFinished = true
        // Records that the guide is done under "keyNewUserGuide".
        AdDelegate.getInstance().putBoolean("keyNewUserGuide", true)
        // The pay screen opens only when the config value exists and isFirstShowVip is true; the
        // guide closes either way.
        if (AbPlanConfig.instance.value?.isFirstShowVip == true) {
            PayIntents.start(
                this@GuideActivity,
                "NewUserPage",
                true,
                false,
                fromPage
            )
        }
        finish()
    }
}
