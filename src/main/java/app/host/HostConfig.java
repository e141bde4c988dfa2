/*
 * Resolves base addresses of backend services from remote settings in the "ai_common_host.prop"
 * group read through SyncFacade.impl, each with a built-in fallback. getBaseUrl delegates to
 * getAiHost, so changing the AI host setting also moves the base URL.
 */
package app.host;

import app.sampling.probe.SyncFacade;

public final class HostConfig {

    public static final String getRefundHost() {
        final String remoteStringParam = SyncFacade.impl.getStringKeyed(
                "ai_common_host.prop", "refund.host", "https://refund.example");
        // The same default goes to the lookup and is reapplied here, so a null result from the
        // setting still yields a usable address.
        return remoteStringParam != null ? remoteStringParam : "https://refund.example";
    }

    public static final String getAiHost() {
        final String remoteStringParam = SyncFacade.impl.getStringKeyed(
                "ai_common_host.prop", "ai.host", "https://shop.example/");
        return remoteStringParam != null ? remoteStringParam : "https://shop.example/";
    }

    /** Base address of the app's own wallpaper and AI-creation API: the AI host. */
    public static final String getBaseUrl() {
        return getAiHost();
    }

    /** Base address of the wallpaper server: the setting's, else the given host's. */
    public static final String getWallpaperHost(String host) {
        final String remoteStringParam = SyncFacade.impl.getStringKeyed(
                "ai_common_host.prop", "wallpaper.host", "https://" + host + "/");
        return remoteStringParam != null ? remoteStringParam : "https://" + host + "/";
    }

    public static final String getVipHost() {
        final String remoteStringParam = SyncFacade.impl.getStringKeyed(
                "ai_common_host.prop", "vip.host", "https://iap-api.example/");
        return remoteStringParam != null ? remoteStringParam : "https://iap-api.example/";
    }
}
