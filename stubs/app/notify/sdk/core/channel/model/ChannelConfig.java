// Stand-in for the maker's push SDK (not served by any registry): icons and notification channel of push notifications.
package app.notify.sdk.core.channel.model;

import android.app.NotificationChannel;

public class ChannelConfig {
    public int smallIcon;
    public int largeIcon;
    public String channelId;
    public NotificationChannel channel;
}
