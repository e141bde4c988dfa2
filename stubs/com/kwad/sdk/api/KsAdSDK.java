// Stand-in for the Kuaishou ad SDK (KsAdSDK), not served here: init keeps the config and loads nothing;
// the recommendation switches are only kept.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static SdkConfig config;
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;

    private KsAdSDK() {
    }

    public static synchronized boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static synchronized void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static synchronized void setProgrammaticRecommend(boolean enabled) {
        programmaticRecommend = enabled;
    }

    public static synchronized boolean isInitialized() {
        return config != null;
    }
}
