// Stand-in for the maker's push SDK (not served by any registry): how the app builds and opens a push notification.
package app.notify.sdk.core.channel;

import app.notify.sdk.core.channel.model.ChannelConfig;

public interface PushChannel {
    ChannelConfig create(int style);

    void show(String title, String content, boolean open, String action);
}
