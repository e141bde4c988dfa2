package ad.reward.gm.core.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.banner.AdConfig;

/**
 * One request for a reward ad: an ad config (name, ad unit id, label, type, the time it was made and
 * its timeout).
 */
public class AdRequest extends AdConfig {
    /**
     * All values pass unchanged to AdConfig; id and timeout may be null.
     */
    public AdRequest(@NonNull String name, @Nullable String id, @NonNull String label, @NonNull String type, long time, @Nullable Long timeout) {
        super(name, id, label, type, time, timeout);
    }
}
