package ad.reward.gm.adapter;

import static ad.ecpm.EcpmHelperKt.getEcpmValue;
import static ad.ecpm.EcpmHelperKt.getRitId;
import static ad.ecpm.EcpmHelperKt.waitForConfig;
import static app.camera.wallpaper.LookupHelper.lookup;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ads.banner.AdContextHolder;
import app.ads.banner.AdLoadCallback;
import app.ads.banner.AdSlot;
import app.ads.banner.AdKey;
import ad.reward.gm.core.loader.BaseLoader;
import ad.reward.gm.core.model.LoadedAd;
import ad.reward.gm.core.model.Request;
import app.scheduling.Cancelable;
import app.scheduling.Logger;

/**
 * 激励视频广告加载器（Mediation）
 */
public final class RewardVideoAdapter extends BaseLoader<Request, LoadedAd> {

    public GMRewardAd rewardAd;

    @Override
    public void loadAd(
            final Activity activity,
            final Request request,
            final AdLoadCallback<LoadedAd> callback
    ) {
        // 1. 新建广告对象
        GMRewardAd ad = new GMRewardAd(activity, request.getUnitId());
        this.rewardAd = ad;

        // 2. 组装广告参数
        ad.loadAd(
                new GMAdSlotRewardVideo.Builder()
                        .setMuted(true)
                        .setVolume(0.0f)
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setUseSurfaceView(false)
                        .setOrientation(1)
                        .setBidNotify(true)
                        .build(),
                new GMRewardedAdLoadCallback() {

                    // 广告对象加载失败
                    @Override
                    public void onRewardVideoLoadFail(AdError error) {
                        final boolean canceled = isCanceled();
                        // 掩码 4：第三个参数取默认值
                        Logger.warn$default(
                                Logger.INSTANCE,
                                lookup(""),
                                getAdTag(request) + lookup("") + canceled +
                                        lookup("") +
                                        (canceled
                                                ? lookup("")
                                                : lookup("")) +
                                        lookup("") + error + '.',
                                null,
                                4,
                                null
                        );
                        if (canceled) {
                            return;
                        }

                        // 通报这次加载失败
                        notifyLoadFailed(
                                request,
                                new AdSlot(AdContextHolder.VALUE, new AdKey(String.valueOf(error.code), error.message))
                        );
                        // 通知上层
                        callback.onFailure();
                    }

                    // 广告对象加载成功
                    @Override
                    public void onRewardVideoAdLoad() {

                        final boolean canceled = isCanceled();
                        String ritId = getRitId(ad);
                        Double ecpm = getEcpmValue(ad);

                        Logger.INSTANCE.debug(
                                lookup(""),
                                getAdTag(request) + lookup("") + ritId +
                                        lookup("") + ecpm +
                                        lookup("") + canceled +
                                        lookup("") +
                                        (canceled
                                                ? lookup("")
                                                : lookup("")) +
                                        '.'
                        );
                        GMRewardAdapter loaded = new GMRewardAdapter(ad,request);

                        // 已取消：结果交给基类处理，不回调上层
                        if (canceled) {
                            discard(request, loaded);
                            return;
                        }
                        notifyLoadSucceeded(
                                request,
                                ritId,
                                ecpm,
                                false
                        );

                        // 上层回调：成功拿到一个 LoadedAd
                        callback.onSuccess(loaded);
                    }

                    // 广告素材加载到本地缓存时回调
                    @Override
                    public void onRewardVideoCached() {

                        final boolean canceled = isCanceled();
                        String ritId = getRitId(ad);
                        Double ecpm = getEcpmValue(ad);

                        Logger.INSTANCE.debug(
                                lookup(""),
                                getAdTag(request) + lookup("") + ritId +
                                        lookup("") + ecpm +
                                        lookup("") + canceled +
                                        lookup("")
                        );
                    }
                }
        );
    }

    @Override
    public void destroy() {
        // 销毁 SDK 广告对象
        super.destroy();

        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAd = null;
    }

    @Override
    public Cancelable createSdkInfo(Function0<Unit> onReady) {
        return waitForConfig(onReady);
    }

    @Override
    public String getAdapterName() {
        return lookup("");
    }

    @Override
    public String getAdapterVersion() {
        return lookup("");
    }
}
