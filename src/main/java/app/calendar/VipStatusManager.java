/*
 * Keeps the membership status fresh. refreshVipStatus checks a stored timestamp to decide whether
 * a fetch is due and, if so, runs updateVipStatus as a background task. That task queries the
 * status, reports it as an analytics event, posts event 6 when a forced refresh finds rights held,
 * and stores the query time.
 */
package app.calendar;

import bolts.Task;

import app.core.stats.report.EventTracker;
import app.media.store.cache.EventBus;
import app.prefs2.PrefsStore;
import app.core.internal.AppUtils;

import kotlin.Unit;

/**
 * <p>
 * 免广和VIP状态管理类
 *
 */
public final class VipStatusManager {

    public static final VipStatusManager INSTANCE = new VipStatusManager();

    /**
     * @param [forceRefresh] 是否强制刷新，若为false则使用缓存机制，并在缓存过期或未生成时才进行请求，该参数默认为false
     */
    public static /* synthetic */ void refreshVipStatus$default(VipStatusManager vipStatusManager, boolean z, int i, Object obj) {
        // When bit 0 of the mask is set, the caller omitted forceRefresh, so it falls back to
        // false.
        if ((i & 1) != 0) {
            z = false;
        }
        vipStatusManager.refreshVipStatus(z);
    }

    /**
     * 查询VIP状态，上报统计并缓存本次查询时间
     */
    public static final Unit updateVipStatus(boolean forceRefresh) {
        // Any exception skips everything after it, including the timestamp write, so the next
        // non-forced refresh tries again. A null result without an exception still records the
        // time.
        try {
            VipRights fetchVipStatus = VipApi.INSTANCE.fetchVipStatus();
            // A null result is reported as "false", the same as rights not held.
            if (fetchVipStatus != null && fetchVipStatus.getHas() == 1) {
                EventTracker.trackEvent("VIPUser", null, null, null, null, null, null, null,
                        "true", null, null, null, null, null, null, null, null, 130814, null);
            } else {
                EventTracker.trackEvent("VIPUser", null, null, null, null, null, null, null,
                        "false", null, null, null, null, null, null, null, null, 130814, null);
            }
            // 回传免广或vip状态
            if (fetchVipStatus != null && fetchVipStatus.getHas() == 1 && forceRefresh) {
                EventBus.post(new EventBus.Event<>(6));
            }
            // 记录当前请求成功时间并缓存
            PrefsStore.putLong(
                    "vip_status_sp",
                    AppUtils.getContext(),
                    "key_last_cache_time",
                    System.currentTimeMillis());
        } catch (Exception e) {
            // ignore
        }
        return Unit.INSTANCE;
    }

    /**
     * @param [forceRefresh] 是否强制刷新，若为false则使用缓存机制，并在缓存过期或未生成时才进行请求
     */
    public final void refreshVipStatus(final boolean forceRefresh) {
        if (!forceRefresh) {
            // 从缓存中获取上一次请求成功的缓存时间，若超出预定时间则进行网络请求，没有超出则返回
            long lastCacheTime = PrefsStore.getLong("vip_status_sp", AppUtils.getContext(), "key_last_cache_time", 0L);
            // 28800000 ms is eight hours. A fetch three hours ago returns here, while a missing
            // timestamp reads as 0 and falls through to a fetch.
            if (System.currentTimeMillis() - lastCacheTime < 28800000L) {
                return;
            }
        }
        Task.callInBackground(() -> updateVipStatus(forceRefresh));
    }
}
