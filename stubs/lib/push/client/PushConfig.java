// Stand-in for the maker's push client SDK (lib.push.client; not served by any registry): the app's push keys.
package lib.push.client;

public interface PushConfig {
    String getAppKey();

    String getAppSecret();

    String getVersion();

    String getChannel();
}
