/*
 * Decides whether a free creation is left and, when none is, which reward dialog to show, keeping
 * daily share and ad counts in preferences. The cached offset (capacity offsetX, used offsetY) and
 * the plan config from AbPlanConfig feed both isAvailable and tryShow, so loadOffset or setPending
 * must fill the offset first. tryShow picks the first entry of the chosen config list whose
 * leftTimes and received state match, trims its buttons, and shows a RewardAdDialog.
 * updateShareTimes and updateAdTimes raise the counts that later lower the number of dialogs
 * needed.
 */
package app.install.dialog

import android.content.Context
import android.text.TextUtils
import ads.reward.loader.RewardedAdLoader
import app.media.store.cache.DialogUtil
import app.ai.config.AbPlanConfig
import app.ai.model.DialogConfig
import app.ai.model.Offset
import vip.sdk.account.SwitchConfig
import app.dialog.reward.RewardAdDialog
import app.data.local.prefs.KeyValueStore as PrefStore
import app.core.internal.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

object ScreenKind {

    // region ab配置数据
    var offset: Offset? = null

    /**
     * Does nothing when an offset is already cached, and then the callback is not run; otherwise
     * the callback runs on the IO dispatcher after the fetch.
     */
    fun loadOffset(callback: (() -> Unit)? = null) {
        if (offset != null) return
        MainScope().launch(Dispatchers.IO) {
            SettingCenterUtils.requestInstallWidgetScreenOffset()
            offset = SettingCenterUtils.installWidgetScreenOffset
            callback?.invoke()
        }
    }

    /**
     * False while no offset is cached; true when no plan config is loaded. Otherwise the free room
     * (offsetX minus offsetY) must reach the earned count plus the base allowance. For example,
     * offsetX 10 and offsetY 7 give 3, and one share with ftOther 2 needs 3, so this returns true.
     */
    fun isAvailable():Boolean{
        if (offset == null) {
            return false
        }
        val config = AbPlanConfig.instance.value ?: return true
        val shareCount = shareCount
        val adCount = watchAdCount
        val diff = System.currentTimeMillis() - AppUtils.lastAddTime()
        // Counts as the first day when AppUtils.lastAddTime() is at most 86,400,000 ms ago, and
        // the first-day allowance is used.
        val today = diff <= 24 * 3600 * 1000
        val candidate = (offset?.offsetX ?: 0) - (offset?.offsetY ?: 0)
        val required = shareCount + adCount + if (today) config.ftFirstDay else config.ftOther
        val dialogType = if (candidate >= required) 0 else required - candidate
        if (dialogType == 0) {
            return true
        }
        return false
    }

    // endregion

    // region 创建页使用的名字 (the create pages' names for the free-times config and its dialog)

    /** The free-times config of the account, null until a check has finished. */
    val pending: Offset?
        get() = offset

    /**
     * Returns the same cached offset as pending.
     */
    val cachedAd: Offset?
        get() = offset

    /**
     * Forgets the cached free times (as the create tab is set up, and as a creation is submitted),
     * so that the next create fetches them, after the server has counted the creations; then runs
     * the callback.
     */
    fun reset(callback: (() -> Unit)? = null) {
        offset = null
        callback?.invoke()
    }

    /** Fetches the account's free times again, then runs the callback (also on failure). */
    fun setPending(callback: (() -> Unit)?) {
        MainScope().launch { CoroutineLauncher(callback).launch() }
    }

    /**
     * Same as setPending, under the name other callers use.
     */
    fun checkPending(callback: (() -> Unit)?) = setPending(callback)

    fun addLoadedCallback(callback: (() -> Unit)?) = setPending(callback)

    /** The create-start dialog (KIND_FIRST); true when a dialog was shown. */
    fun tryShowScreen(
        context: Context, entrance: String, offset: Offset,
        onShown: (() -> Unit)? = null, onError: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null, onSkipped: (() -> Unit)? = null
    ): Boolean = tryShow(context, entrance, offset, KIND_FIRST, onShown, onError, onClosed, onSkipped)

    /**
     * The callbacks go to tryShow by position, so onLoaded is the continue button,
     * onPurchaseVipClick the VIP button, onAdShown the ad reward and onFailed the share result.
     */
    fun showAd(
        context: Context, entrance: String, offset: Offset,
        onLoaded: (() -> Unit)? = null, onPurchaseVipClick: (() -> Unit)? = null,
        onAdShown: (() -> Unit)? = null, onFailed: (() -> Unit)? = null
    ): Boolean = tryShow(context, entrance, offset, KIND_FIRST, onLoaded, onPurchaseVipClick, onAdShown, onFailed)

    /**
     * Only the dismiss callback is passed; the button callbacks stay null.
     */
    fun show(
        context: Context, entrance: String, offset: Offset, dialogType: Int,
        onClosed: (() -> Unit)? = null
    ): Boolean = tryShow(context, entrance, offset, dialogType, dismiss = onClosed)

    // endregion

    // region 入口方法

    // 请求应用详情地址
    const val APP_DETAIL_URL = "https://sj.qq.com/appdetail/com.example.app"



    /**
     * Select the config list tryShow reads: createBtn, createDonePage or vipPageBack.
     */
    const val KIND_FIRST = 0 // 第一页创建快捷方式/广告
    const val KIND_SECOND = 1 // 第二页添加成功/广告
    const val KIND_THIRD = 2 // 会员页

    // 剩余次数一致，且领取状态与是否已添加过次数相符
    fun isMatch(config: DialogConfig, leftTimes: Int, received: Boolean): Boolean {
        // An entry matches only when its leftTimes equals the computed dialog count and its
        // received value is 1 after any share or ad today, or 0 when there was none.
        return config.leftTimes == leftTimes && if (received) config.received == 1 else config.received == 0
    }

    fun tryShow(
        context: Context, entrance: String, offset: Offset,
        dialogType: Int = KIND_FIRST,
        continueCallback: (() -> Unit)? = null,// KIND_SECOND时，这个回调 不用
        vipCallback: (() -> Unit)? = null, // KIND_THIRD时这个回调不用
        adCallback: (() -> Unit)? = null, share: (() -> Unit)? = null, dismiss: (() -> Unit)? = null
    ): Boolean {
        // Without a plan config no dialog is shown and false is returned.
        val config = AbPlanConfig.instance.value ?: return false
        // 配置拉取成功才走这里
        val shareCount = shareCount
        val adCount = watchAdCount
        val diff = System.currentTimeMillis() - AppUtils.lastAddTime()
        val today = diff <= 24 * 3600 * 1000
        val candidate = offset.offsetX - offset.offsetY // 页面可容纳的数量
        // Required creations are capped at offsetX. For example, offsetX 5, offsetY 4 and no
        // shares or ads with ftFirstDay 3 give candidate 1, required 3 and a dialog count of 2.
        val required = minOf(shareCount + adCount + if (today) config.ftFirstDay else config.ftOther, offset.offsetX)
        val dialogCount = if (candidate >= required) 0 else required - candidate // 应该显示红包的次数

        adTimesFlag
        shareTimesFlag
        val received = shareCount > 0 || adCount > 0

        var dialogConfig: List<DialogConfig>? = null
        // Any other dialogType leaves the list null, so false is returned.
        if (dialogType == KIND_FIRST) {
            dialogConfig = config.createBtn
        } else if (dialogType == KIND_SECOND) {
            dialogConfig = config.createDonePage
        }else if (dialogType == KIND_THIRD) {
            dialogConfig = config.vipPageBack
        }

        if(dialogConfig == null) {
            return false
        }
        val maxAdCount = config.aTms
        val maxShareCount = config.sTms
        var showAd = false
        var showShare = false
        // Ad and share buttons stay possible only while today's counts are below aTms and sTms.
        if (maxAdCount > adCount) showAd = true
        if (maxShareCount > shareCount) showShare = true
        // 按顺序匹配
        for (count in dialogConfig) {
            val matched = isMatch(count, dialogCount, received)
            if (matched) {
                // With nothing used yet, only the VIP button can remain.
                if(offset.offsetY == 0){
                    count.adBtn = false
                    count.continueBtn = false
                    count.shareBtn = false
                }
                if (count.adBtn && !showAd) {
                    count.adBtn = false
                }
                if (count.shareBtn && !showShare) {
                    count.shareBtn = false
                }
                // On the VIP page only ad or share can show, so an entry with neither is skipped
                // and the next matching entry is tried.
                if(dialogType == KIND_THIRD){
                    // 第三个弹窗不显示开通vip 不显示应该添加成功
                    count.vipBtn = false
                    count.continueBtn = false
                    if(!count.adBtn && !count.shareBtn){
                        continue
                    }
                }
                else if (dialogType == KIND_FIRST) {
                    // Continue is offered on the first page only while dialogs are still owed.
                    if(dialogCount == 0){
                        count.continueBtn = false
                    }
                }
                else if (dialogType == KIND_SECOND) {
                    count.continueBtn = false
                }
                // The ad button is also dropped while the switch is off or no rewarded ad is
                // ready.
                if(!SwitchConfig.isEnabled() || !RewardedAdLoader.instance.isAdReady()){
                    count.adBtn = false
                }
                // The first matching entry with a button left is shown; these flags are set on the
                // list entry itself.
                if (count.adBtn || count.shareBtn || count.vipBtn) {
                    val dialog = RewardAdDialog(context, entrance)
                    // The holder lets the share task and ad launcher reach the dialog they were
                    // built for.
                    val dialogRef = Ref.ObjectRef<RewardAdDialog>().apply { element = dialog }
                    dialog.config = count
                    dialog.vipCallback = { vipCallback?.invoke() }
                    dialog.continueCallback = { continueCallback?.invoke() }
                    // The share and ad buttons run the share task and the reward ad; the caller's
                    // callback follows a completed share or an earned reward.
                    dialog.shareCallback = DownloadDialogTask(count, context, dialogRef, share)
                    dialog.adCallback = DialogLauncher(count, dialogRef, adCallback, context)
                    dialog.dismissCallback = { dismiss?.invoke() }
                    DialogUtil.show(dialog)
                    return true
                }
            }
        }
        // 没有匹配的配置时，第一页显示开通会员弹窗
        if (dialogCount == 0 && dialogType == KIND_FIRST) {
            val dialog = RewardAdDialog(context, entrance)
            val count = DialogConfig()
            count.vipBtn = true
            dialog.config = count
            dialog.vipCallback = { vipCallback?.invoke() }
            dialog.dismissCallback = { dismiss?.invoke() }
            DialogUtil.show(dialog)
            return true
        }
        return false
    }

    // endregion

    // region 专属存储，记录分享广告次数
    fun updateShareTimes(result: Boolean) {
        PrefStore.instance().putBoolean(KEY_SHARE_TIMES_FLAG, result)
        if (result) {
            PrefStore.instance().putLong(KEY_LAST_ADD_TIME, System.currentTimeMillis())
            writeCount(KEY_COUNT_SHARE)
        }
    }

    /**
     * Same as updateShareTimes, for the rewarded ad count.
     */
    fun updateAdTimes(result: Boolean) {
        PrefStore.instance().putBoolean(KEY_AD_TIMES_FLAG, result)
        if (result) {
            PrefStore.instance().putLong(KEY_LAST_ADD_TIME, System.currentTimeMillis())
            writeCount(KEY_COUNT_WATCH_AD)
        }
    }

    val shareTimesFlag: Boolean
        get() =
            PrefStore.instance().getBoolean(KEY_SHARE_TIMES_FLAG)

    val adTimesFlag: Boolean
        get() =
            PrefStore.instance().getBoolean(KEY_AD_TIMES_FLAG)

    val lastAddTime: Long
        get() =PrefStore.instance().getLong(KEY_LAST_ADD_TIME)

    /**
     * The stored value is a time in milliseconds and a count, split by a comma. The count is
     * returned only when that time falls on the same date as now, so a new day reads as 0. An
     * empty value, a value without exactly two parts, or a count that is not a number also gives
     * 0.
     */
    fun readCount(key: String): Int {
        val date = PrefStore.instance().getString(key)
        if (TextUtils.isEmpty(date)) return 0
        val split = date.split(",")
        val array = split.dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size != 2) return 0
        var result = 0
        val time = array[0].toLong()
        val now = System.currentTimeMillis()
        if (DateChecker.INSTANCE.isSameDate(time, now))
            try {
                result = array[1].toInt()
            } catch (ignored: NumberFormatException) {
            }
        return result
    }

    /**
     * Starts again at 1 when the stored time is on another date or the value cannot be read;
     * otherwise adds one. Either way, the current time is saved as the new time.
     */
    fun writeCount(key: String) {
        var time: Long = 0
        var count = 0
        val now = System.currentTimeMillis()
        val date = PrefStore.instance().getString(key, null)
        if (!TextUtils.isEmpty(date)) {
            val split = date.split(",")
            val array = split.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (array.size == 2) {
                try {
                    time = array[0].toLong()
                } catch (ignored: NumberFormatException) {
                }

                if (DateChecker.INSTANCE.isSameDate(now, time)) {
                    count = array[1].toInt()
                }
            }
        }
        PrefStore.instance().putString(key, "$now,${count + 1}")
    }

    /**
     * Today's counts; both are computed again from preferences on each read.
     */
    val shareCount: Int
        get() = readCount(KEY_COUNT_SHARE)

    val watchAdCount: Int
        get() = readCount(KEY_COUNT_WATCH_AD)

    // endregion

    private const val KEY_SHARE_TIMES_FLAG = "key_share_times_flag"
    private const val KEY_AD_TIMES_FLAG = "key_ad_times_flag"
    private const val KEY_LAST_ADD_TIME = "key_last_add_time"

    private const val KEY_COUNT_SHARE = "key_count_share"
    private const val KEY_COUNT_WATCH_AD = "key_count_watch_ad"
}
