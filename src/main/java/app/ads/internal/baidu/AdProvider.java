package app.ads.internal.baidu;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Names the Baidu ad SDK the app is built with.
 */
public abstract class AdProvider {

    /**
     * Never null, and callers are expected to use the result.
     */
    @CheckResult
    @NonNull
    public abstract String getSdkName();
}
