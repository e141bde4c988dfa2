// Stand-in for the maker's push SDK (not served by any registry): holds the app's notification channel for pushes.
package app.notify.sdk.core.channel;

public final class PushNotifier {
    private static PushChannel pushChannel;

    private PushNotifier() {
    }

    public static void setPushChannel(PushChannel channel) {
        pushChannel = channel;
    }

    public static PushChannel getPushChannel() {
        return pushChannel;
    }
}
