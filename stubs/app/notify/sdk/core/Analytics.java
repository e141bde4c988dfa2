// Stand-in for the maker's push SDK entry (app.notify.sdk; not served by any registry): keeps its settings and receiver; no push server is reached, so no message arrives.
package app.notify.sdk.core;

import app.notify.sdk.core.channel.PushReceiver;

public final class Analytics {
    private static int appId;
    private static int appKey;
    private static int appVersion;
    private static String serverUrl;
    private static PushReceiver receiver;

    private Analytics() {
    }

    public static void setup(int id, int key, int version, String url) {
        appId = id;
        appKey = key;
        appVersion = version;
        serverUrl = url;
    }

    public static void register(PushReceiver pushReceiver) {
        receiver = pushReceiver;
    }

    public static PushReceiver getReceiver() {
        return receiver;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
