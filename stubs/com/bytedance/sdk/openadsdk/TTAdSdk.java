// Stand-in for the Pangle (Bytedance open ad) SDK, not served here: init keeps the config, loads nothing
// and reports success to the callback, as the SDK does once it has started.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        synchronized (TTAdSdk.class) {
            config = adConfig;
            initSuccess = true;
        }
        // Never calls fail, which the SDK calls when start-up fails.
        if (callback != null) {
            callback.success();
        }
    }

    public static synchronized boolean isInitSuccess() {
        return initSuccess;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
