package ad.reward.gm.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.reward.gm.core.task.AdRequest;

/**
 * A reward ad request as the loaders see it; the unit id is the ad unit the ad is loaded for.
 */
public class Request extends AdRequest {
    /**
     * unitId may be null when the request names no ad unit; timeout may be null for no limit.
     */
    public Request(@NonNull String name, @Nullable String unitId, @NonNull String label, @NonNull String type, long time, @Nullable Long timeout) {
        super(name, unitId, label, type, time, timeout);
    }

    @Nullable
    public final String getUnitId() {
        // The unit id is the config's id.
        return getId();
    }
}
