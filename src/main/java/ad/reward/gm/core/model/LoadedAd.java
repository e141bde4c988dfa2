package ad.reward.gm.core.model;

import androidx.annotation.NonNull;

import ad.reward.gm.core.task.AdRequest;
import app.scheduling.activity.Task2;

/**
 * A reward ad a loader has loaded for a request.
 */
public abstract class LoadedAd extends Task2 {
    /**
     * Built from the request the ad was loaded for.
     */
    public LoadedAd(@NonNull AdRequest request) {
        super(request);
    }
}
