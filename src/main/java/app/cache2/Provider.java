package app.cache2;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Supplies the user agent that the ad SDK modules send with their requests.
 */
public abstract class Provider {

    /**
     * Must not return null; CheckResult flags callers that ignore the value.
     */
    @CheckResult
    @NonNull
    public abstract String getUserAgent();
}
