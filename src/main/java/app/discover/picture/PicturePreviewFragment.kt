/*
 * Shows one wallpaper from a list handed in through the fragment arguments. It first loads a
 * blurred thumbnail as a placeholder, then the full image, and after that lays out the overlay
 * controls according to a stored preview mode. newInstance packs the position, title and list into
 * a Bundle; initViews reads them back, picks the current work and its image URL, binds the views
 * and wires the create, save, share and set-wallpaper buttons, then starts the loading animation
 * and the image loads. BackgroundImageTarget finishes the sequence: it marks blurReady, hides the
 * progress and applies updateVisibility. A sticky EventBus subscription, registered in initViews
 * and unregistered in onDestroyView, reapplies the layout when the preview mode changes.
 */
package app.discover.picture

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ai.model.TextTriple
import app.ai.model.WallpaperItem
import app.core.stats.report.EventTracker as Analytics
import app.download.internal.core.manager.PermissionUtils
import app.ai.dialog.blur
import app.install.dialog.ImageSaver
import app.install.dialog.SpUtils
import app.install.dialog.TimeFormatter
import app.emoji.picture.CreateResult
import app.picture.model.ColorRes2 as ShareRequest
import app.emoji.picture.UpdatePreviewModelMsg
import app.link.nav.router.DeepLinkNavigation
import app.loadmore.footer.BaseFragment
import app.media.store.cache.DensityConverter
import app.picture.share.BackgroundExecutor
import app.lanrotra.engine.WallpaperSetter
import app.ui.component.ViewHelper.setOnClick
import app.ui.layout.navBarHeight
import syleVel.AutoPlayView
import syleVel.PermissionActivity
import syleVel.WorkPagerActivity2
import vip.sdk.account.VipManager
import java.io.Serializable

/**
 * 默认的内容页
 */
open class PicturePreviewFragment : BaseFragment() {

    //当前页面在VP集合中的位置
    private var currentPosition = -1

    //集合数据
    private var works: MutableList<WallpaperItem>? = null

    //文章标题
    private var title = ""

    //作者名
    private var authorView: TextView? = null

    //背景图
    private var backgroundImage: ImageView? = null

    //加载框容器
    private var progressContainer: LinearLayout? = null

    //创作按钮
    private var createButton: ImageView? = null

    //时间钟表数字
    private var timeLabel: TextView? = null

    //日期
    private var dateLabel: TextView? = null

    //壁纸设置按钮
    private var wallpaperButton: View? = null

    //保存
    private var downloadButton: ImageView? = null

    //设置壁纸
    private var setWallpaperButton: TextView? = null

    //表盘容器
    private var buttonRow: View? = null

    //加载框
    private var loadingAnimation: AutoPlayView? = null

    //分享按钮
    private var shareButton: ImageView? = null

    //分享按钮堆布局
    private var shareRow: View? = null

    /**
     * Large icon, made visible only in preview mode 2.
     */
    private var largeIcon: ImageView? = null

    //图片地址
    private var imageUrl: String? = null

    //ShareFriendsFragment的对象
    private var callback: BackgroundExecutor? = null

    //当前作品
    private var currentWork: WallpaperItem? = null

    /**
     * Set to true only when the full image has arrived; updatePreviewModel and the background tap
     * toggle both check it.
     */
    private var blurReady = false
    /**
     * Holds the blurred thumbnail shown while the full image loads; cleared in onDestroyView.
     */
    private var blurredBitmap: Bitmap? = null


    /**
     * Passes only request codes 1000 and 1001 on to the share dialog made by the share button; if
     * that button was never tapped, callback is null and the result is dropped.
     */
    override fun onActivityResult(i: Int, i2: Int, data: Intent?) {
        super.onActivityResult(i, i2, data)
        if (i == 1000 || i == 1001) {
            callback?.onActivityResult(i, i2, data)
        }
    }

    /**
     * Unregistering here pairs with the register call at the end of initViews, so no events reach
     * a fragment whose views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        blurredBitmap = null
        loadingAnimation?.cancelAnimation()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a message posted before registration is delivered at once. Until the full image
     * is ready it is ignored, and BackgroundImageTarget calls updateVisibility itself later.
     */
    @Subscribe(sticky = true)
    fun updatePreviewModel(msg: UpdatePreviewModelMsg) {
        if (blurReady) {
            updateVisibility()
        }
    }

    /**
     * Reads the stored "PreviewModel" int and shows one overlay set per value: 0 author line and
     * large button, 1 clock at 72 with button and share rows, 2 clock at 60 with large icon. Any
     * other value only makes the large button visible and leaves the other views as they are.
     */
    open fun updateVisibility() {
        context?.run {
            when (SpUtils.INSTANCE.getInt3(this, "PreviewModel")) {
                // 显示作者名
                0 -> {
                    // Author "abc" becomes "@ abc"; a null or empty author gives an empty string,
                    // but the view is still made visible.
                    authorView?.text = currentWork?.author.takeIf { !it.isNullOrEmpty() }?.let { "@ $it" } ?: ""
                    authorView?.visibility = View.VISIBLE
                    wallpaperButton?.visibility = View.VISIBLE
                    shareRow?.visibility = View.GONE
                    largeIcon?.visibility = View.GONE
                    timeLabel?.visibility = View.GONE
                    dateLabel?.visibility = View.GONE
                    buttonRow?.visibility = View.GONE
                }
                // 显示时钟和表盘
                1 -> {
                    // TextView.textSize is in sp, so the clock is 72sp in this mode and 60sp in
                    // mode 2.
                    updateTimeLabels(72f)
                    buttonRow?.visibility = View.VISIBLE
                    shareRow?.visibility = View.VISIBLE
                    wallpaperButton?.visibility = View.GONE
                    largeIcon?.visibility = View.GONE
                    authorView?.visibility = View.GONE
                }
                // 显示时钟和大图标
                2 -> {
                    updateTimeLabels(60f)
                    largeIcon?.visibility = View.VISIBLE
                    shareRow?.visibility = View.GONE
                    wallpaperButton?.visibility = View.GONE
                    buttonRow?.visibility = View.GONE
                    authorView?.visibility = View.GONE
                }
                // 其他模式
                else -> wallpaperButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The order matters: arguments must be read before the current work and URL are chosen, and
     * views must be bound before any click handler is attached.
     */
    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        inflateContent(R.layout.fragment_picture)
        arguments?.run {
            // The list and keys come from newInstance in the companion object.
            works = getSerializable("works") as MutableList<WallpaperItem>
            currentPosition = getInt("currentPosition", -1)
            getString("extra_id")
            title = getString("extra_title") ?: ""
        }
        //currentWork当前显示的作品信息
        //currentPosition 所在页数
        //works 集合
        currentWork = works?.get(currentPosition)
        // The extra field is preferred as the image URL; thumbnailUrl is used when extra is null
        // or empty.
        imageUrl = currentWork?.extra
        if (imageUrl.isNullOrEmpty()) {
            imageUrl = currentWork?.thumbnailUrl
        }
        // The views picked here differ for non-VIP users, so the handlers below attach to
        // whichever set bindViews chose.
        bindViews()
        //创作按钮
        createButton?.run {
            // Opens the create screen by deep link, tagging the source as "PicturePage".
            setOnClick {
                DeepLinkNavigation.open(
                    "xapplink://deeplink.app.example/create",
                    it.context,
                    "PicturePage"
                )
            }
        }
        //保存
        downloadButton?.run {
            setOnClick {
                // With write permission the image is saved at once; otherwise the permission
                // screen is started and nothing is saved on this tap. The download event is
                // tracked in both cases, labelled "Paid" or "Trial" by VIP state.
                if (PermissionUtils.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    openViewer()
                } else {
                    PermissionActivity.start(activity, 0, "")
                }
                Analytics.Facing.track(
                    "PictureDownload",
                    if (VipManager.isVipActive()) "Paid" else "Trial",
                    currentWork?.wallpaperId,
                    title
                )
            }
        }
        //分享按钮
        shareButton?.run {
            setOnClick {
                // A new share dialog is built on every tap and kept in callback so
                // onActivityResult can forward results to it. It carries the current image URL and
                // author.
                callback = BackgroundExecutor.create(false, false, ShareRequest(
                    result = CreateResult(-1, null, null, imageUrl, null),
                    author = currentWork?.author
                )).apply {
                    setWallpaperId(currentWork?.wallpaperId)
                    setTitle(title)
                }
                callback?.textTriple = TextTriple().apply {
                    first = "PicturePage"
                }
                callback?.show(childFragmentManager, "ShareFriendsFragmentTag")
            }
        }

        //设置壁纸
        setWallpaperButton?.run {
            setOnClick {
                // Glide loads the image as a bitmap and hands it to BlurredTextTarget, which opens
                // the set-wallpaper dialog. The analytics event below fires at tap time, before
                // the bitmap arrives.
                lifecycleScope.launch {
                    Glide.with(it.context)
                        .asBitmap()
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(BlurredTextTarget(it))
                }
                //统计
                Analytics.Facing.track(
                    "PictureWallpaperSet",
                    wallpaperId = currentWork?.wallpaperId,
                    title = title
                )
            }
        }
        // This only configures the animation; showProgress, called from updateBackground, starts
        // it.
        startLoadingAnimation()
        updateBackground()
        // Registered after the views are bound, so a sticky message delivered now finds them in
        // place.
        EventBus.getDefault().register(this)
        currentWork?.run {
            // Tracks a view event only when a current work exists.
            Analytics.Facing.trackView(
                name = "PictureShow",
                wallpaperId = wallpaperId,
                title = title,
                from = "PicturePage"
            )
        }
    }

    /**
     * 加载清晰图
     */
    private fun loadBackground() {
        // Loads imageUrl into the background through BackgroundImageTarget, which completes the
        // loading sequence.
        backgroundImage?.run {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(BackgroundImageTarget(this, this@PicturePreviewFragment))
        }
    }

    private fun bindViews() {
        // Looks up every overlay view by id. Non-VIP users get the large button and the share,
        // save and set buttons replaced by the alternate set below.
        backgroundImage = findView(R.id.picture_background) as ImageView?
        shareRow = findView(R.id.share_row)
        //上方文字标题
        authorView = findView(R.id.picture_empty_title) as TextView?
        //钟表
        timeLabel = findView(R.id.clock_digital_label) as TextView?
        // 预览界面的日期
        dateLabel = findView(R.id.calendar_date) as TextView?
        largeIcon = findView(R.id.large_icon) as ImageView?
        //壁纸设置按钮
        wallpaperButton = findView(R.id.large_button)
        //按钮所在堆布局
        buttonRow = findView(R.id.preview_row_buttons)
        //加载框
        loadingAnimation = findView(R.id.preview_creating_view) as AutoPlayView?
        //加载框容器
        progressContainer = findView(R.id.preview_progress) as LinearLayout?
        //创作按钮
        createButton = findView(R.id.preview_button_create) as ImageView?
        //保存
        downloadButton = findView(R.id.preview_button_download) as ImageView?
        //分享按钮
        shareButton = findView(R.id.preview_button_share) as ImageView?
        //设置壁纸
        setWallpaperButton = findView(R.id.preview_button_set) as TextView?
        if (!VipManager.isVipActive()) {
            // Non-VIP branch: the fields are reassigned, so later handlers use these views instead
            // of the ones found above.
            wallpaperButton = findView(R.id.preview_button_wallpaper)
            //分享按钮
            shareButton = findView(R.id.preview_button_share_vip) as ImageView?
            //保存
            downloadButton = findView(R.id.preview_button_download_vip) as ImageView?
            //设置壁纸
            setWallpaperButton = findView(R.id.preview_button_set_vip) as TextView?
            //顺带把设置按钮下移
            setWallpaperButton?.run {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    //处理底部
                    bottomMargin =
                        navBarHeight + DensityConverter.pxToDp(
                            context,
                            bottomMargin.toFloat()
                        )
                }
            }
        } else {
            //处理底部
            setWallpaperButton?.run {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Same margin rule as the non-VIP branch: the nav bar height is added to the
                    // existing bottom margin after it passes through pxToDp, applied to whichever
                    // set button was chosen.
                    bottomMargin =
                        navBarHeight + DensityConverter.pxToDp(
                            context,
                            bottomMargin.toFloat()
                        )
                }
            }
        }
        //按状态栏高度设置时钟位置
        val activity = activity
        timeLabel?.run {
            // The clock is placed below the status bar only when the host is WorkPagerActivity2;
            // other hosts leave it where the layout puts it.
            if (activity is WorkPagerActivity2) {
                activity.setStatusBarHeight(this)
            }
        }
        backgroundImage?.run {
            // Tapping the background toggles the share row only in mode 0. For example: GONE and
            // ready becomes VISIBLE, VISIBLE becomes GONE, and GONE before the image is ready
            // stays GONE.
            setOnClick {
                context?.apply {
                    if (SpUtils.INSTANCE.getInt3(this, "PreviewModel")==0) {
                        //点击屏幕切换分享按钮
                        shareRow?.visibility =
                            if (shareRow?.visibility == View.GONE && blurReady) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * 设置预览背景
     */
    private fun updateBackground() {
        // Compares the last path segments of the image URL and the thumbnail URL. For example,
        // "x/a/p.jpg" and "y/p.jpg" both end in "p.jpg", so the blurred step is skipped. If either
        // URL is null, the result is false.
        val imageParts = imageUrl?.split("/")
        val thumbnailParts = currentWork?.thumbnailUrl?.split("/")
        //如果两个集合不为空，比较最后一段
        val isFirstSame: Boolean = if (!imageParts.isNullOrEmpty() && !thumbnailParts.isNullOrEmpty()) {
            imageParts.last() == thumbnailParts.last()
        } else false


        // Shows the progress before either branch, and each path ends in hideProgress through
        // BackgroundImageTarget.
        showProgress()
        if (isFirstSame) {
            // imageUrl is replaced by the thumbnail URL here, so saving, sharing and setting the
            // wallpaper later all use it too.
            imageUrl = currentWork?.thumbnailUrl ?: ""
            //也是直接加载清晰图
            loadBackground()
        } else {
            backgroundImage?.run {
                Glide.with(context)
                    .asBitmap()
                    .load(currentWork?.thumbnailUrl ?: "")
                    .error(R.drawable.ic_error_3x4)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Bitmap> {
                        // On thumbnail failure the full image is still requested. Returning false
                        // lets Glide apply the error drawable.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide show the error drawable set above.
                            //缩略图失败时仍加载清晰图
                            loadBackground()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The thumbnail is blurred and shown, and only then is the full image
                            // loaded. If blur throws or returns null, the exception is dropped and
                            // loadBackground is not called from here.
                            try {
                                //高斯模糊
                                blurredBitmap = blur(context, resource, 25, true)
                                blurredBitmap?.apply {
                                    setImageBitmap(this)
                                    //加载清晰图
                                    loadBackground()
                                }
                            } catch (e: Exception) {
                            }
                            // Returning true tells Glide the resource was handled, so it does not
                            // put the unblurred thumbnail into the view.
                            return true
                        }

                    })
                    .into(this)
            }
        }
    }

    /**
     * Receives the loaded bitmap and passes it, unchanged, to WallpaperSetter's set dialog.
     */
    private class BlurredTextTarget(private val textView: TextView) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            WallpaperSetter().showSetDialog(
                textView.context,
                resource
            )
        }
    }

    //背景图
    private class BackgroundImageTarget(
        private val imageView: ImageView,
        private val fragment: PicturePreviewFragment,
    ) : SimpleTarget<Bitmap>() {

        /**
         * On failure only the progress is hidden; blurReady stays false, so the overlay keeps its
         * layout defaults and the tap toggle never shows the share row.
         */
        override fun onLoadFailed(
            errorDrawable: Drawable?,
        ) {
            super.onLoadFailed(errorDrawable)
            fragment.hideProgress()
        }

        /**
         * Shows the full image and ends the loading sequence.
         */
        override fun onResourceReady(
            bitmap: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            //加载到显示的imageview中
            imageView.setImageBitmap(bitmap)
            // Set before updateVisibility so that later sticky events and background taps act on
            // the loaded state.
            fragment.blurReady = true
            fragment.hideProgress()
            fragment.updateVisibility()
        }
    }

    /**
     * 关闭加载框
     */
    private fun hideProgress() {
        // Stops the animation and hides its container together; showProgress reverses both.
        loadingAnimation?.cancelAnimation()
        progressContainer?.visibility = View.GONE
    }

    /**
     * 更新时钟和日期显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateTimeLabels(time:Float) {
        // Uses a 24-hour "HH:mm" pattern. The date is the weekday name, two spaces, then
        // month/day.
        timeLabel?.text = TimeFormatter.formatNow("HH:mm")
        timeLabel?.textSize = time
        dateLabel?.text = TimeFormatter.getWeekdayName() + "  " + TimeFormatter.formatNow("MM/dd")
        timeLabel?.visibility = View.VISIBLE
        dateLabel?.visibility = View.VISIBLE
    }

    /**
     * 加载框
     */
    private fun startLoadingAnimation() {
        // Sets up the animation resource and repeat settings without playing it.
        loadingAnimation?.run {
            setAnimation(R.raw.progress_splash)
            setRepeatCount(-1)
            setRepeatMode(1)
        }
    }

    /**
     * 保存图片
     */
    private fun openViewer() {
        // Saves imageUrl, which may be the thumbnail URL if updateBackground replaced it. It runs
        // only while the list size is not below currentPosition and a context exists.
        works?.run {
            if (size >= currentPosition) {
                context?.apply {
                    //保存
                    ImageSaver.INSTANCE.saveImage(this, imageUrl)
                }
            }
        }
    }

    /**
     *  有存储权限时保存图片
     */
    private fun openViewerIfPermitted() {
        // Saves only if write permission is already granted; otherwise does nothing.
        if (PermissionUtils.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            openViewer()
        }
    }


    /**
     * Removes the background tap handler and disables the view, which also turns off the share-row
     * toggle.
     */
    fun disableBackgroundClick() {
        backgroundImage?.run {
            setOnClickListener(null)
            isEnabled = false
        }
    }

    /**
     * 开启加载动画
     */
    private fun showProgress() {
        // Called from updateBackground; hideProgress undoes it when the full image load succeeds
        // or fails.
        progressContainer?.visibility = View.VISIBLE
        loadingAnimation?.playAnimation()
    }

    companion object Factory {
        /**
         * 生成预览页Fragment
         * @param currentPosition 当前预览页位置
         * @param extraId 作品集ID
         * @param works 作品集合数据
         */
        fun newInstance(
            currentPosition: Int,
            extraId: String?,
            extraTitle: String?,
            works: List<WallpaperItem>?
        ): PicturePreviewFragment {
            // Builds the fragment with the argument keys that initViews reads back.
            val fragment = PicturePreviewFragment()
            val args = Bundle()
            args.putInt("currentPosition", currentPosition)
            args.putString("extra_id", extraId)
            args.putString("extra_title", extraTitle)
            // The list is cast to Serializable for the Bundle and read back in initViews as a
            // MutableList.
            args.putSerializable("works", works as Serializable)
            fragment.arguments = args
            return fragment
        }
    }
}
