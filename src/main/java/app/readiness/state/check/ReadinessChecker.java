package app.readiness.state.check;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.reward.gm.core.loader.BaseLoader;

/**
 * Says whether a preloaded reward ad is ready to be shown, for an anchor (the ad unit it was loaded
 * for) or, with null, for any.
 */
public final class ReadinessChecker {
    private ReadinessChecker() {
    }

    /**
     * Only two states; a switch over Result must be extended if a state is added.
     */
    public enum Result {
        READY,
        NOT_READY
    }

    @NonNull
    public static Result check(@Nullable Object anchor) {
        // BaseLoader is asked on every call; nothing is cached here.
        return BaseLoader.hasReady(anchor) ? Result.READY : Result.NOT_READY;
    }
}
