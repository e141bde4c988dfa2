/*
 * Sets up push messaging once load is called and the account check passes. It configures Analytics
 * with fixed ids and an endpoint, then installs a PushChannel that builds each notification's
 * config and decides how a message opens. Last, it registers a PushReceiver. The single Impl is
 * reached through instance.
 */
package app.base.feature.init.startup;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import app.R;
import app.notify.sdk.core.Analytics;
import app.notify.sdk.core.channel.PushChannel;
import app.notify.sdk.core.channel.PushNotifier;
import app.notify.sdk.core.channel.PushReceiver;
import app.notify.sdk.core.channel.model.ChannelConfig;
import app.router.DeepLinkRouter;
import syleVel.WebViewActivity;
import app.core.internal.AppUtils;

public final class AdDelegate {
    public static final Impl instance = new Impl();

    public static final class Impl {
        public Impl() {
        }

        public final void load() {
            // With an invalid account, none of the setup runs. Nothing here records whether load
            // already ran, so the caller decides when to retry.
            if (!AppUtils.isAccountValid()) return;
            // The ids are parsed from fixed digit strings, so parseInt cannot fail here.
            Analytics.setup(Integer.parseInt("100331"),
                    Integer.parseInt("35641"),
                    Integer.parseInt("339"),
                    "https://push.service.example/v1/");
            PushNotifier.setPushChannel(new PushChannel() {
                @Override
                public ChannelConfig create(int style) {
                    ChannelConfig config = new ChannelConfig();
                    config.smallIcon = R.mipmap.ic_launcher;
                    config.largeIcon = R.mipmap.ic_launcher;
                    // NotificationChannel exists only from API 26. Below that, channelId and
                    // channel keep ChannelConfig's defaults, and only the icons are set.
                    if (Build.VERSION.SDK_INT >= 26) {
                        config.channelId = "_push";
                        String name = AppUtils.getContext().getString(R.string.push_channel_name);
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        // The channel is only stored on the config; nothing in this code registers
                        // it with NotificationManager.
                        config.channel = new NotificationChannel(config.channelId, name, importance);
                    }
                    return config;
                }

                @Override
                public void show(String title, String content, boolean open, String action) {
                    // When open is true, content is routed as a deep link tagged "push". Otherwise
                    // content is used as the URL loaded in WebViewActivity, and title is shown.
                    if (open) {
                        DeepLinkRouter.instance.createResolver().gotoDeepLink(AppUtils.getContext(), content, -1, "push", true);
                        return;
                    }
                    Intent intent = new Intent(AppUtils.getContext(), WebViewActivity.class);
                    // AppUtils.getContext is not shown to be an Activity, and starting an activity
                    // from a non-Activity context needs this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_title", title);
                    intent.putExtra("extra_url", content);
                    AppUtils.getContext().startActivity(intent);
                }
            });
            Analytics.register(new PushReceiver());
        }
    }
}
