package app.scheduling.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.reward.gm.core.task.AdRequest;
import app.ads.banner.AdListener;
import app.ads.banner.AdLoader;

/**
 * A loaded reward ad, ready to be shown: setListener hears its shown/clicked/closed events,
 * execute shows it and tells the callback when the reward is earned.
 */
public abstract class Task2 extends AdLoader<AdListener, AdRequest> {
    public Task2(@NonNull AdRequest request) {
        super(request);
    }

    /**
     * callback may be null, so implementations must show the ad without one.
     */
    public abstract void execute(@Nullable Callback2 callback);

    /**
     * Subclasses release the loaded ad here.
     */
    public abstract void destroy();
}
