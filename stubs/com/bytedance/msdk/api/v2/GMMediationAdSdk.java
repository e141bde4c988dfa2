// Stand-in for the GroMore (Pangle mediation) SDK, not served here: initialize keeps the config, loads no
// mediation settings from a server and tells the registered callbacks at once that the settings are loaded.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static GMAdConfig config;
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        List<GMSettingConfigCallback> toCall;
        synchronized (GMMediationAdSdk.class) {
            config = adConfig;
            configLoaded = true;
            toCall = new ArrayList<>(callbacks);
        }
        for (GMSettingConfigCallback callback : toCall) {
            callback.configLoad();
        }
    }

    public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static synchronized void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static synchronized GMAdConfig getConfig() {
        return config;
    }
}
