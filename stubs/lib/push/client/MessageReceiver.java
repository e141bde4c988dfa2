// Stand-in for the maker's push client SDK (not served by any registry): base of the app's push message receiver.
package lib.push.client;

public abstract class MessageReceiver {
}
