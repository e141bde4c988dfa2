/*
 * Lets the user pick one of three picture aspect ratios and then starts emoji creation once
 * BadgeModel.items holds at least six entries. Choosing a row in the horizontal list updates
 * selectedItem and scaleValue, and scaleValue becomes the ratio in the creation parameters. When
 * creation starts, launchCreate applies a login check (when isEnabled) and, for users without an
 * active VIP, an ad gate. Only then does submitCreateRequest join the items' code points into a
 * keyword, capture the window as a background bitmap and open CreateLoadingActivity. That bitmap
 * is held in a static field, which onDestroy clears.
 */
package app.createpicture.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.cache.CreateParamsCache
import com.ai.common.config.isEnabled
import com.ai.common.report.reportEvent
import app.ui.component.adapter.MultiTypeAdapter
import app.ai.model.StyleParams as CreateParams
import app.ai.model.TextTriple
import app.history.ui.BadgeDelegate
import com.ai.install.AdCallback
import com.ai.dialog.CreateTypes
import app.install.dialog.ScreenKind
import app.install.dialog.ToastUtils
import app.emoji.picture.CreatePictureScaleItemEntity
import common.base.item.AspectRatio as Photo
import app.goods.view.list.PayIntents
import com.ai.viewmodel.BadgeModel
import vip.sdk.account.VipManager
import app.data.local.prefs.KeyValueStore as KvStore
import com.prompt.data.PromptStore
import syleVel.CreateLoadingActivity
import syleVel.WechatLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Emoji creation page: the user picks a picture scale, then creation starts
 * (behind the login check and, for non-VIP users, an ad).
 */
class CreateEmojiFragment : BaseCreateFragment() {

    /**
     * Not assigned within this class; it is sent as the first value of the form-source triple and
     * with the CreateStart report, and may stay null.
     */
    var pictureId : String? = null

    companion object{
        fun newInstance(): CreateEmojiFragment {
            return CreateEmojiFragment()
        }
    }

    /**
     * Each scale entity is drawn by BadgeDelegate, and a tap on a row is routed to
     * onScaleItemSelected.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(CreatePictureScaleItemEntity::class.java, BadgeDelegate(this@CreateEmojiFragment::onScaleItemSelected))
    }

    /**
     * Starts as null and is set to the first (vertical) item by loadScaleItems.
     */
    private var selectedItem: CreatePictureScaleItemEntity? = null
    /**
     * Defaults to the vertical ratio so that it matches the row that loadScaleItems creates
     * already checked.
     */
    var scaleValue: String = Photo.VERTICAL.value.toString()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateContent(R.layout.fragment_create_emoji)

        setupRecyclerView()
        initData()
        setupToolbar()
    }

    private fun setupRecyclerView() {
        PromptStore.setCreateType(CreateTypes.emoji)
        // requireView throws if the view has not been created yet, so this must run after
        // inflateContent.
        context?.let { context ->
            requireView().findViewById<RecyclerView>(R.id.rv_scale)?.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@CreateEmojiFragment.adapter
            }
        }
    }

    private fun initData() {
        loadScaleItems()
    }
    fun setupToolbar() {
        postMessage(getString(R.string.spicy_video_title))
        postProgress(true)
    }


    /**
     * BadgeModel is shared at activity scope, and loaded is set even when creation does not start.
     * For example, five items only set the flag, while six or more call launchCreate.
     */
    override fun onReady() {
        activity?.let {
            val viewModel = ViewModelProvider(it).get(BadgeModel::class.java)
            val size = BadgeModel.items.size
            viewModel.loaded = true
            if (size >= 6) {
                launchCreate()
            }
        }
    }

    /**
     * This no-argument overload only refreshes the toolbar and does no list setup.
     */
    override fun initViews() {
        setupToolbar()
    }

    private fun onScaleItemSelected(item: CreatePictureScaleItemEntity) {
        // Identity check, so tapping the row that is already selected neither redraws nor resets
        // scaleValue.
        if (selectedItem === item) return

        selectedItem?.isChecked = false
        item.isChecked = true
        selectedItem = item

        // A full refresh is used because two rows change their checked state at once.
        adapter.notifyDataSetChanged()
        scaleValue = selectedItem?.photo?.value?.toString() ?: Photo.VERTICAL.value.toString()
    }

    override fun onResume() {
        super.onResume()
        checkGuideToast()
    }

    // Shows the emoji guide toast once, a second after the page is shown.
    fun checkGuideToast() {
        // The flag is written only after the toast has actually been shown. If the context is gone
        // when the one-second delay ends, the guide is tried again on the next resume.
        if (!KvStore.getInstance().getBoolean("toastKeyEmojiGuild")) {
            Handler(Looper.getMainLooper()).postDelayed({
                context?.let { context ->
                    val toast = Toast(context)
                    val inflater = LayoutInflater.from(context)
                    toast.view = inflater.inflate(R.layout.toast_emoji_guide, null, false)
                    toast.view?.setBackgroundResource(R.drawable.bg_toast_emoji_guide)
                    // The text colour applies only when the inflated root is itself a TextView.
                    if (toast.view is TextView) {
                        (toast.view as? TextView)?.setTextColor(ContextCompat.getColor(context, R.color.toast_emoji_guide_text))
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    KvStore.getInstance().putBoolean("toastKeyEmojiGuild", true)
                }
            }, 1000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the static bitmap so that it is not kept after this page is gone.
        CreateLoadingActivity.backgroundBitmap = null
    }

    private fun loadScaleItems() {
        val items = mutableListOf<CreatePictureScaleItemEntity>()
        items.add(
            CreatePictureScaleItemEntity(
                Photo.VERTICAL, getString(R.string.pic_scale1), true
            )
        )
        items.add(
            CreatePictureScaleItemEntity(
                Photo.SQUARE, getString(R.string.pic_scale2), false
            )
        )
        items.add(
            CreatePictureScaleItemEntity(
                Photo.LANDSCAPE, getString(R.string.pic_scale3), false
            )
        )
        // Replaces the items instead of appending, so reloading does not add duplicate rows.
        adapter.items.clear()
        adapter.items.addAll(items)
        // The first item is created checked, which keeps selectedItem consistent with the default
        // scaleValue.
        selectedItem = items[0]
    }

    private fun launchCreate() {
        activity?.let { activity ->
            if (isEnabled() && !VipManager.isAccountValid()) {
                WechatLoginActivity.startActivity(activity, "StartCreate","EmojiCreate")
                return
            }
            if (!VipManager.isVipActive()) {
                // If no ad is cached yet, a callback is registered and the method returns. When
                // that callback runs, it retries launchCreate if an ad has arrived or shows a
                // waiting message if there is still none.
                if (ScreenKind.cachedAd == null) {
                    ScreenKind.addLoadedCallback {
                        // The callback may fire after the activity has closed, so nothing is done
                        // in that case.
                        if (activity.isDestroyed || activity.isFinishing) {
                            return@addLoadedCallback
                        }
                        if (ScreenKind.cachedAd == null) {
                            ToastUtils.showMessageRes(
                                activity, R.string.ad_waiting
                            )
                            return@addLoadedCallback
                        }
                        launchCreate()
                    }
                    return
                }
                // A true result from showAd means the ad flow owns submission, through the
                // onLoaded, onAdShown or onFailed callbacks. A false result falls through to a
                // direct submit.
                ScreenKind.cachedAd?.let { adData ->
                    if (ScreenKind.showAd(
                        activity,
                        "CreateStart",
                        adData,
                        onLoaded = { submitCreateRequest() },
                        onPurchaseVipClick = { PayIntents.startForResult(activity, "StartCreate","EmojiCreate",1001, false, true, false) },
                        onAdShown = { submitCreateRequest() },
                        onFailed = { submitCreateRequest() })) {
                        return
                    }
                }
            }
            // This is reached for VIP users, or when showAd returned false.
            submitCreateRequest()
        }
    }

    private fun submitCreateRequest() {
        activity?.let { activity ->
            var positive = ""
            MainScope().launch {
                withContext(Dispatchers.IO){
                    // Appends the string form of each item's codePoints in list order. For
                    // example, items with "a" and "b" give "ab".
                    BadgeModel.items.forEach {
                        positive += it.codePoints
                    }
                }
                val imageBitmap =
                    AdCallback.captureBitmap(activity.window?.decorView)
                CreateLoadingActivity.backgroundBitmap = imageBitmap
                // The activity is looked up again because the fragment may have detached during
                // the IO work.
                this@CreateEmojiFragment.getActivity()?.let { activity ->
                    val scaleItem = (CreateParamsCache.instance.cachedAd?.apply {
                        this@apply.ratio = this@CreateEmojiFragment.scaleValue
                    }) ?: CreateParams(
                        null,
                        scaleValue,
                        null,
                        "7.5",
                        "acgn_diffusion",
                        "false",
                        "false",
                        "70",
                        null,
                        null
                    )
                    CreateLoadingActivity.startActivity(activity, type = 1, params = scaleItem ,formSource = TextTriple().apply {
                        first = pictureId
                        third = "EmojiCreate"
                    },keyword = positive)
                }
            }
            // Reported right away, before the coroutine finishes, so the event is sent even if no
            // activity remains when it later tries to open CreateLoadingActivity.
            reportEvent("CreateStart", pictureId, openType = "EmojiCreate")

        }
    }


}
