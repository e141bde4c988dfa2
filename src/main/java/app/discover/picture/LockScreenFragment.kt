/*
 * Shows a lock-screen preview for the shared item passed in through the arguments. The item's
 * image is the background, with rounded corners, and it sets the phone-case drawable. The screen
 * has one of three layouts, picked by mode. The fragment registers with EventBus in onViewCreated
 * and unregisters in onDestroyView, so sticky Iterables2 events can change the mode while the view
 * exists. The starting mode comes from the intro launcher's state and any sticky event.
 */
package app.discover.picture

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.loadmore.footer.BaseFragment
import app.install.dialog.TimeFormatter
import app.picture.model.ColorRes2
import app.discover.model.Iterables2
import app.media.store.cache.DensityConverter
import app.goods.view.AnimatedIntroLauncher
import app.camera.wallpaper.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LockScreenFragment : BaseFragment() {

    /**
     * Set from the arguments in onViewCreated. It is null when the argument is missing or is not a
     * ColorRes2; it feeds the author label and the background.
     */
    var shareInfo: ColorRes2? = null
    /**
     * Holds the last applied mode so that a sticky event received during registration is not
     * overwritten.
     */
    var mode: Int = 0


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; EventBus rejects a second registration of
        // a subscriber that is still registered.
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before loadBackground and applyMode, since both read shareInfo.
        shareInfo = arguments?.getSerializable("intentKeyShareInfo") as? ColorRes2
        // Registering delivers any sticky Iterables2 at once, running updateView before the check
        // below.
        EventBus.getDefault().register(this)
        loadBackground()
        // Mode stays 0 (author line) only while the intro should still show; otherwise the clock
        // with the action footer is shown, unless a sticky mode was delivered during register().
        if (!AnimatedIntroLauncher.INSTANCE.isEnabled() && EventBus.getDefault().getStickyEvent(Iterables2::class.java) == null) {
            mode = 1
        }
        applyMode(mode)
    }

    /**
     * Sticky, so the last posted Iterables2 arrives on registration as well as on later posts.
     */
    @Subscribe(sticky = true)
    fun updateView(msg: Iterables2) {
        mode = msg.mode()
        applyMode(msg.mode())
    }

    companion object {

        fun newInstance(data: ColorRes2?): Fragment {
            val fragment = LockScreenFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("intentKeyShareInfo", data as Serializable)
            }
            return fragment
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.layout_lock_screen)
    }



    @SuppressLint("SetTextI18n")
    fun showClock(spSize: Float) {
        view?.findViewById<TextView?>(ViewIds.time)?.text =
            TimeFormatter.formatNow("HH:mm")
        view?.findViewById<TextView?>(ViewIds.time)?.textSize = spSize
        view?.findViewById<TextView?>(ViewIds.date)?.text =
            TimeFormatter.getWeekdayName() + "  " + TimeFormatter.formatNow("MM/dd")
        view?.findViewById<TextView?>(ViewIds.time)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(ViewIds.date)?.visibility = View.VISIBLE
    }

    // 0: author line only; 1: clock with action footer; 2: clock with menu footer
    fun applyMode(mode: Int) {
        // Returns without changes when the fragment is not attached.
        if (context == null) return

        when (mode) {
            0 -> {

                view?.findViewById<TextView?>(ViewIds.author)?.text =
                    if (shareInfo?.label().isNullOrEmpty()) "" else "@ " + shareInfo?.label()
                view?.findViewById<TextView?>(ViewIds.author)?.visibility = View.VISIBLE
                view?.findViewById<ImageView?>(ViewIds.foot_menu)?.visibility = View.GONE
                view?.findViewById<TextView?>(ViewIds.time)?.visibility = View.GONE
                view?.findViewById<TextView?>(ViewIds.date)?.visibility = View.GONE
                view?.findViewById<ImageView?>(ViewIds.foot_action)?.visibility = View.GONE
            }

            // Mode values other than 0, 1 and 2 leave every view as it was.
            1 -> {
                showClock(32f)
                view?.findViewById<ImageView?>(ViewIds.foot_action)?.visibility = View.VISIBLE
                view?.findViewById<ImageView?>(ViewIds.foot_menu)?.visibility = View.GONE
                view?.findViewById<TextView?>(ViewIds.author)?.visibility = View.GONE
            }

            2 -> {
                showClock(30f)
                view?.findViewById<ImageView?>(ViewIds.foot_menu)?.visibility = View.VISIBLE
                view?.findViewById<ImageView?>(ViewIds.foot_action)?.visibility = View.GONE
                view?.findViewById<TextView?>(ViewIds.author)?.visibility = View.GONE
            }
        }
    }

    fun loadBackground() {
        // Runs only when a result URL exists; otherwise neither the image nor the phone case is
        // touched.
        shareInfo?.result()?.resultUrl?.let {
            // Center-crops the bitmap, then rounds its corners by 13 dp converted to pixels for
            // the image view's context.
            Glide.with(this@LockScreenFragment).asBitmap().load(it)
                .transform(
                    CenterCrop(), RoundedCorners(
                        DensityConverter.dpToPx(
                            view?.findViewById<AppCompatImageView?>(ViewIds.imageView)!!.context,
                            13f
                        )
                    )
                )
                .into(view?.findViewById<AppCompatImageView?>(ViewIds.imageView)!!)
            // Uses the default background when shareInfo gives no color resource.
            val id = shareInfo?.colorRes() ?: R.drawable.ic_default_background
            view?.findViewById<AppCompatImageView?>(ViewIds.phone_case)!!.background =
                ContextCompat.getDrawable(view?.findViewById<AppCompatImageView?>(ViewIds.imageView)!!.context, id)
        }
    }


}
