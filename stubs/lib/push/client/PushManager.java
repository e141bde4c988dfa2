// Stand-in for the maker's push client SDK (not served by any registry): keeps the receiver and the keys; no push server is reached.
package lib.push.client;

public final class PushManager {
    private static MessageReceiver receiver;
    private static PushConfig config;

    private PushManager() {
    }

    public static void setReceiver(MessageReceiver messageReceiver) {
        receiver = messageReceiver;
    }

    public static void setConfig(PushConfig pushConfig) {
        config = pushConfig;
    }

    public static PushConfig getConfig() {
        return config;
    }
}
