// Stand-in for the GroMore (Pangle mediation) SDK, not served here: a reward video that loads and shows
// nothing real. loadAd reports "loaded" and "cached" on the main thread; showRewardAd reports, in the
// SDK's order, shown, reward verified, video complete and closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends TTLoadBase {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the slot and never calls onRewardVideoLoadFail; the SDK loads over the network and
     * can fail.
     */
    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            ready = true;
            if (callback != null) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showRewardAd(Activity activity) {
        MAIN.post(() -> {
            GMRewardedAdListener l = listener;
            ready = false;
            if (l == null) {
                return;
            }
            l.onRewardedAdShow();
            l.onRewardVerify(RewardItem.VERIFIED);
            l.onVideoComplete();
            l.onRewardedAdClosed();
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
