/*
 * Builds a system notification and, when heads-up is enabled, also shows it as an in-app popup
 * that hides itself after five seconds. HeadsUpBuilder collects settings into a
 * Notification.Builder, creating a high-importance channel on Android O and later. Its build()
 * produces the Notification and a HeadsUpNotifier that holds it and the heads-up RemoteViews.
 * notifyWithId posts the notification and, if the builder set visible, posts show() to the main
 * looper. Only one popup exists at a time, and a main-thread handler runs the single dismiss timer
 * that dismissal and dragging both reset.
 */
package notification.heads;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import app.camera.wallpaper.LookupHelper;
import com.headsup.notification.popup.Analytics;

public class HeadsUpNotifier {
    private Context context;
    private Analytics popup;
    private Notification notification;
    private RemoteViews views;
    private NotificationManager notificationManager;
    /**
     * Set only by HeadsUpBuilder.build from headsUpEnabled; while false, notifyWithId posts the
     * system notification alone.
     */
    private boolean visible = false;
    /**
     * Bound to the main looper, so popup creation and the hide timer run on the UI thread
     * whichever thread calls notifyWithId.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // Hides the heads-up popup once the display timeout has passed.
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The popup may already have been dismissed and cleared, in which case the timer does
            // nothing.
            if (popup != null)
                popup.hide();
        }
    };

    /**
     * Private, so instances come only from HeadsUpBuilder.build; the service name passed to
     * getSystemService comes from LookupHelper.lookup.
     */
    private HeadsUpNotifier(Context context, Notification notification, RemoteViews remoteViews) {
        this.context = context;
        this.notification = notification;
        this.views = remoteViews;
        notificationManager = (NotificationManager) context.getSystemService(LookupHelper.lookup("DwVNPAsICVghBA4E"));
    }

    public void notifyWithId(int id) {
        notificationManager.notify(id, notification);
        // Posted rather than called directly so the popup is built on the main thread.
        if (visible) handler.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        if (popup != null) {
            // The listener is detached first so the old popup's onDismiss cannot null the new
            // popup field or cancel the new timer.
            popup.setOnDismissListener(null);
            popup.removeImmediately();
            popup = null;
        }
        popup = new Analytics(context, views, notification);
        popup.setOnDismissListener(new Analytics.DismissListener() {
            @Override
            public void onDismiss() {
                // Releases the popup, clears the field and cancels the pending hide, so a later
                // timer tick finds popup null.
                popup.release();
                popup = null;
                handler.removeCallbacks(dismissRunnable);
            }
        });
        // Dragging restarts the hide timeout.
        popup.setStateDraggingListener(new Analytics.StateDraggingListener() {
            @Override
            public void onStateDragging() {
                // Removing before re-posting keeps exactly one pending hide; each drag restarts
                // the full 5000 ms.
                handler.removeCallbacks(dismissRunnable);
                handler.postDelayed(dismissRunnable, 5000);
            }
        });
        popup.show();
        // The timeout starts only after the popup is shown; untouched, it hides 5000 ms later.
        handler.postDelayed(dismissRunnable, 5000);
    }


    public static class HeadsUpBuilder {

        private Context context;
        private Notification.Builder builder;
        private final NotificationManager notificationManager;

        private Notification notification;
        private HeadsUpNotifier notifier;
        private RemoteViews headsUpView, contentView, bigContentView;
        /**
         * headsUpEnabled decides both whether build makes a default view before Lollipop and
         * whether the notifier shows its popup.
         */
        private boolean customContentView = false, bigContentEnabled = false, headsUpEnabled = false;
        private CharSequence contentText, title;
        /**
         * defaults and priority use -1 for "not set by the caller", which build checks before
         * filling in its own values; a smallIcon of 0 stops the default heads-up view from being
         * built.
         */
        private int smallIcon, defaults = -1, priority = -1;


        public HeadsUpBuilder(Context context, @Nullable String channelId) {
            // Keeps the application context, which is also the context the notifier and its popups
            // receive.
            this.context = context.getApplicationContext();
            notificationManager = (NotificationManager) this.context
                    .getSystemService(LookupHelper.lookup("DwVNPAsICVghBA4E"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                // A null or empty channelId falls back to a fixed channel id from LookupHelper,
                // created with high importance only if it does not exist yet.
                if (TextUtils.isEmpty(channelId)) {
                    if (notificationManager.getNotificationChannel(LookupHelper.lookup("BQ9fNBgNHmY2BQAEVzABPgNd")) == null) {
                        createChannel(LookupHelper.lookup("BQ9fNBgNHmY2BQAEVzABPgNd"), LookupHelper.lookup("BQ9fNBgNHg=="), NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, LookupHelper.lookup("BQ9fNBgNHmY2BQAEVzABPgNd"));
                } else {
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        // For a caller-supplied id the channel's display name is the id itself.
                        createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, channelId);
                }
            } else builder = new Notification.Builder(this.context);
        }

        @TargetApi(Build.VERSION_CODES.O)
        private void createChannel(String channelId, String name, int importance) {
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(channel);
        }

        private void buildDefaultHeadUp() {
            // Uses title and contentText as they stand when build runs, so their setters must be
            // called before build.
            if (headsUpView == null && smallIcon != 0) {
                RemoteViews defaultHeadUpView = new RemoteViews(context.getPackageName(), Photo.notification_default_head_up);
                defaultHeadUpView.setImageViewResource(ViewIds.img_icon_hide, smallIcon);
                defaultHeadUpView.setTextViewText(ViewIds.tv_title_normal, title);
                defaultHeadUpView.setTextViewText(ViewIds.tv_content_normal, contentText);
                setHeadsUpView(defaultHeadUpView);
            }
        }

        public HeadsUpBuilder setTitle(CharSequence title) {
            this.title = title;
            this.builder.setContentTitle(title);
            return this;
        }

        public HeadsUpBuilder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public String getChannelId() {
            // Reads the built notification, so before build, or below O, this returns an empty
            // string.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification != null ? notification.getChannelId() : "";
        }

        public HeadsUpBuilder setWhen(long when) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setShowWhen(true);
            }
            builder.setWhen(when);
            return this;
        }

        public Notification getNotification() {
            return notification;
        }

        public HeadsUpBuilder setSubText(CharSequence subText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setSubText(subText);
            } else {
                builder.setContentInfo(subText);
            }
            return this;
        }

        public HeadsUpBuilder setProgress(int max, int current, boolean indeterminate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                builder.setProgress(max, current, indeterminate);
            return this;
        }

        public HeadsUpBuilder setDefaults(int defaults) {
            this.defaults = defaults;
            builder.setDefaults(defaults);
            return this;
        }

        public HeadsUpBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public HeadsUpBuilder setSmallIcon(int icon) {
            this.smallIcon = icon;
            builder.setSmallIcon(icon);
            return this;
        }

        public HeadsUpBuilder setContentText(CharSequence text) {
            this.contentText = text;
            builder.setContentText(text);
            return this;
        }

        public HeadsUpBuilder setGroup(String groupKey) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
                builder.setGroup(groupKey);
            return this;
        }

        public HeadsUpBuilder setDeleteIntent(PendingIntent pendingIntent) {
            builder.setDeleteIntent(pendingIntent);
            return this;
        }

        public HeadsUpBuilder setVibrate(long[] pattern) {
            // On O and later with a built notification, the pattern goes to the channel object
            // fetched from the manager; otherwise, including every call before build, it goes to
            // the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel channel = notificationManager.getNotificationChannel(getChannelId());
                if (channel != null) channel.setVibrationPattern(pattern);
            } else builder.setVibrate(pattern);
            return this;
        }

        @Deprecated
        public HeadsUpBuilder setPriority(int priority) {
            this.priority = priority;
            builder.setPriority(priority);
            return this;
        }

        public HeadsUpBuilder setContentIntent(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public HeadsUpBuilder setSound(Uri sound) {
            // Follows the same channel-or-builder choice as setVibrate, using the default
            // notification audio attributes for the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel channel = notificationManager.getNotificationChannel(getChannelId());
                if (channel != null)
                    channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            } else builder.setSound(sound);
            return this;
        }

        public HeadsUpNotifier build() {
            // On API 21 to 25 the priority and defaults decide whether a heads-up appears, so HIGH
            // priority and DEFAULT_ALL are filled in only where the caller left them at -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (priority == -1) builder.setPriority(Notification.PRIORITY_HIGH);
                if (defaults == -1) builder.setDefaults(Notification.DEFAULT_ALL);
            }
            notification = builder.build();
            // On Lollipop and later the field is assigned even when headsUpView is null; before
            // Lollipop, buildDefaultHeadUp sets headsUpView itself, which is why the notifier is
            // created after this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                notification.headsUpContentView = headsUpView;
            else if (headsUpEnabled) buildDefaultHeadUp();
            if (customContentView) notification.contentView = contentView;
            if (bigContentEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                notification.bigContentView = bigContentView;
            // The notifier receives whatever headsUpView is now, which stays null if no view was
            // set and no default was built.
            notifier = new HeadsUpNotifier(context, notification, headsUpView);
            notifier.visible = headsUpEnabled;
            return notifier;
        }

        public HeadsUpBuilder setHeadsUpEnabled(boolean headsUpEnabled) {
            this.headsUpEnabled = headsUpEnabled;
            return this;
        }

        public HeadsUpBuilder setHeadsUpView(RemoteViews remoteViews) {
            this.headsUpView = remoteViews;
            // On O the builder also takes the view through its own API, in addition to the field
            // build assigns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                builder.setCustomHeadsUpContentView(remoteViews);
            return this;
        }
    }

}
