/*
 * A subclass of LoadedAd that a network adapter fills in. The abstract price getters feed
 * getBidPrice and getFallbackLabel. Two flags make the show and click handlers act at most once
 * per ad object. render and execute both show on the current activity; when there is none, the ad
 * listener hears a dismissal instead.
 */
package ad.reward.gm.core.task.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.reward.gm.core.model.LoadedAd;
import ad.reward.gm.core.task.AdRequest;
import ad.reward.gm.core.task.RewardCallback;
import app.ads.banner.AdListener;
import app.core.lifecycle.activity.AppContext;
import app.scheduling.Logger;
import app.scheduling.activity.Callback2;

/**
 * A loaded reward ad of one network: a subclass shows it (onPerform2) and tells what it is worth;
 * execute shows it on the current activity and hands the earned reward to the callback.
 */
public abstract class BaseRewardAd extends LoadedAd {
    /**
     * Set by the first handleShow and never cleared, so isShown stays true for the life of this ad
     * object.
     */
    private boolean shown;
    private boolean clicked;

    public BaseRewardAd(@NonNull AdRequest request) {
        super(request);
    }

    @Nullable
    public abstract String getNetworkName();

    @Nullable
    public abstract Integer getNetworkId();

    public abstract void onPerform2(@NonNull Activity activity, @Nullable RewardCallback callback);

    @Nullable
    public abstract String getShowEcpm();

    @Nullable
    public abstract Double getEcpm();

    @NonNull
    public final String getLogTag() {
        return describe();
    }

    @Nullable
    public final AdListener getAdListener() {
        return getListener();
    }

    // The ad was shown: report the impression once.
    public final void handleShow() {
        if (shown) {
            return;
        }
        // The flag is set before loadAd runs, so a second show arriving during that call returns
        // early.
        shown = true;
        loadAd();
    }

    // The ad was clicked: report the click once.
    public final void closeOnClick() {
        if (clicked) {
            return;
        }
        // Set before loadAdInternal, so a repeated click within that call is ignored too.
        clicked = true;
        loadAdInternal();
    }

    public final boolean isShown() {
        return shown;
    }

    @NonNull
    @Override
    public String getAdUnitId() {
        String id = getConfig().getId();
        // A request made without an ad unit id gives an empty string here, never null.
        return id == null ? "" : id;
    }

    @Nullable
    @Override
    public Double getBidPrice() {
        return getEcpm();
    }

    @Nullable
    @Override
    public Integer getFallbackLabel() {
        return getNetworkId();
    }

    @Override
    public void render() {
        // With no callback, a reward earned during this show is handed to nobody.
        execute(null);
    }

    @Override
    public void execute(@Nullable Callback2 callback) {
        Activity activity = AppContext.currentActivity();
        if (activity == null) {
            Logger.warn$default(Logger.INSTANCE, String.valueOf(getTag()), getLogTag() + " no activity to show on", null, 4, null);
            AdListener listener = getAdListener();
            if (listener != null) {
                // With no activity the ad is never shown, and the listener is told of a dismissal
                // so it still sees the ad end.
                listener.onAdDismissed();
            }
            return;
        }
        // The Callback2 is adapted to a RewardCallback by method reference; a null callback stays
        // null instead of being wrapped.
        onPerform2(activity, callback == null ? null : callback::onReady);
    }
}
