package ad.reward.gm.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;

import ad.ecpm.AdNetworkKeys;
import ad.ecpm.EcpmHelperKt;
import app.ads.banner.AdListener;
import app.scheduling.Logger;
import ad.reward.gm.core.task.AdRequest;
import ad.reward.gm.core.task.Reward;
import ad.reward.gm.core.task.RewardCallback;
import ad.reward.gm.core.task.base.BaseRewardAd;

public final class GMRewardAdapter extends BaseRewardAd {

    public final GMRewardAd rewardAd;

    public GMRewardAdapter(GMRewardAd rewardAd, AdRequest request) {
        super(request);
        Intrinsics.checkNotNull(rewardAd, LookupHelper.lookup(""));
        Intrinsics.checkNotNull(request, LookupHelper.lookup(""));
        this.rewardAd = rewardAd;
    }

    @Override
    public void destroy() {
        Logger.warnWithDefaults(
                Logger.INSTANCE, getTag(),
                Intrinsics.stringPlus(getLogTag(), LookupHelper.lookup("")),
                null, 4, null);
        rewardAd.setRewardAdListener(null);
        rewardAd.destroy();
    }

    @Override
    public boolean isReady() {
        return rewardAd.isReady();
    }

    @Override
    public String getNetworkName() {
        return EcpmHelperKt.getRitId(rewardAd);
    }

    @Override
    public Integer getNetworkId() {
        return EcpmHelperKt.getSdkCode(AdNetworkKeys.NETWORK_KEY);
    }

    @Override
    public void onPerform2(Activity activity, RewardCallback adCallback) {
        Intrinsics.checkNotNull(activity, LookupHelper.lookup(""));
        GMRewardedAdListener closeLogsID = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                Logger.INSTANCE.debug(getTag(),
                        getLogTag() + LookupHelper.lookup("") + getEcpm() + LookupHelper.lookup("") + getNetworkName());

                closeOnClick();
                AdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardVerify(final RewardItem item) {
                Intrinsics.checkNotNull(item, LookupHelper.lookup(""));
                Logger.INSTANCE.debug(getTag(),
                        getLogTag() + LookupHelper.lookup("") + item.rewardVerify() + LookupHelper.lookup("") + item.getRewardName() + LookupHelper.lookup("") + item.getAmount()
                                + LookupHelper.lookup("") + item.getCustomData() + ")");
                if (adCallback != null) {
                    adCallback.onReady(new Reward() {
                        @Override
                        public String getType() {
                            String rewardName = item.getRewardName();
                            Intrinsics.checkNotNullExpressionValue(rewardName, LookupHelper.lookup(""));
                            return rewardName;
                        }
                    });
                }
            }

            @Override
            public void onRewardedAdClosed() {
                Logger.INSTANCE.debug(getTag(),
                        getLogTag() + LookupHelper.lookup("") + getEcpm() + LookupHelper.lookup("") + getNetworkName());

                AdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onRewardedAdShow() {
                Logger.INSTANCE.debug(getTag(),
                        getLogTag() + LookupHelper.lookup("") + getEcpm() + LookupHelper.lookup("") + getNetworkName() + ".");

                handleShow();
                AdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onRewardedAdShowFail(final AdError error) {
                Intrinsics.checkNotNull(error, LookupHelper.lookup(""));
                Logger.warnWithDefaults(Logger.INSTANCE, getTag(),
                        getLogTag() + LookupHelper.lookup("") + getEcpm() + LookupHelper.lookup("") + getNetworkName() + LookupHelper.lookup("") + error, null, 4, null);

                AdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.INSTANCE.debug(getTag(), Intrinsics.stringPlus(getLogTag(), LookupHelper.lookup("")));
            }

            @Override // com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
            public void onVideoComplete() {
                Logger.INSTANCE.debug(getTag(), Intrinsics.stringPlus(getLogTag(), LookupHelper.lookup("")));
            }

            @Override
            public void onVideoError() {
                Logger.warnWithDefaults(Logger.INSTANCE, getTag(), Intrinsics.stringPlus(getLogTag(), LookupHelper.lookup("")), null, 4, null);
            }
        };
        rewardAd.setRewardAdListener(closeLogsID);
        rewardAd.showRewardAd(activity);
    }

    @Override
    public String getShowEcpm() {
        GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
        if (showEcpm == null) {
            return null;
        }
        return EcpmHelperKt.mapAdnToCode(showEcpm, AdNetworkKeys.NETWORK_KEY);
    }

    @Override
    public Double getEcpm() {
        return EcpmHelperKt.getEcpmValue(rewardAd);
    }

    @Override
    public String getTag() {
        return LookupHelper.lookup("");
    }
}
