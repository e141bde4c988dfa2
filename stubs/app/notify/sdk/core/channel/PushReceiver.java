// Stand-in for the maker's push SDK (not served by any registry): the receiver the app registers for push messages.
package app.notify.sdk.core.channel;

public class PushReceiver {
    public PushReceiver() {
    }
}
