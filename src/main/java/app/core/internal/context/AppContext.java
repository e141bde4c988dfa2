/*
 * Answers questions about the running app. Once an analytics core has been handed in with
 * setBitmapUtils, its values come first; otherwise the answers come from the package manager, the
 * application flags or the app's static context. Static fields also hold an optional host bridge,
 * a list of message callbacks and one event dispatcher. The dispatcher forwards events to the
 * stored core or, if none is set, to the core singleton. Instance methods go through getContext,
 * so with a null context most of them return empty strings, zero or false instead of failing.
 */
package app.core.internal.context;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.internal.AppUtils;
import app.core.internal.cache.BitmapUtils;
import com.ai.app.CameraApp;

/**
 * What the app knows about itself: its context, package, version, channel and launch, read from
 * the analytics core ({@link BitmapUtils}) once it is started and from the package otherwise.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    /**
     * Volatile, and each method reads it into a local, so one call works with a single core even
     * if the core is replaced meanwhile.
     */
    private static volatile BitmapUtils bitmapUtils;
    private static volatile AppBridge bridge;
    /**
     * Copy-on-write, so callbacks can be added while another thread iterates the read-only view.
     */
    private static final List<Callback> messageCallbacks = new CopyOnWriteArrayList<>();
    private static final EventDispatcher eventDispatcher = new EventDispatcher() {
        @Override
        public void dispatch(String tag, int code, Bundle bundle) {
            // Falling back to the singleton means events still reach the core's listeners, or its
            // log, before setBitmapUtils is called.
            BitmapUtils core = bitmapUtils != null ? bitmapUtils : BitmapUtils.getInstance();
            core.onEvent(tag, code, bundle);
        }
    };

    /**
     * Null until isFirstLaunch first reads the preferences; after that it is cached for the rest
     * of the process.
     */
    private Boolean firstLaunch;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static void setBitmapUtils(BitmapUtils utils) {
        bitmapUtils = utils;
    }

    public static AppBridge getBridge() {
        return bridge;
    }

    public static void setBridge(AppBridge appBridge) {
        bridge = appBridge;
    }

    public static EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * Null is ignored but duplicates are kept, so a callback added twice is listed twice.
     */
    public static void addMessageCallback(Callback callback) {
        if (callback != null) {
            messageCallbacks.add(callback);
        }
    }

    public static List<Callback> getMessageCallbacks() {
        // The caller gets a read-only view of the live list, and that view shows callbacks added
        // later.
        return Collections.unmodifiableList(messageCallbacks);
    }

    public Context getContext() {
        BitmapUtils core = bitmapUtils;
        // The core's context is used only when the core has one; otherwise the app class's static
        // context is returned.
        if (core != null && core.getContext() != null) {
            return core.getContext();
        }
        return CameraApp.Companion.getAppContext();
    }

    public Application getApplication() {
        Context context = getContext();
        if (context instanceof Application) {
            return (Application) context;
        }
        // A context that is not itself the Application is unwrapped through getApplicationContext
        // and cast; a null context gives null.
        return context == null ? null : (Application) context.getApplicationContext();
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isLoaded() {
        BitmapUtils core = bitmapUtils;
        return core != null && core.isInitialized();
    }

    public String getBuildType() {
        Context context = getContext();
        // The debuggable flag decides here, so any package marked debuggable reports "debug".
        if (context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return "debug";
        }
        return "release";
    }

    // The time the installed package file was written.
    public long getBuildTime() {
        Context context = getContext();
        if (context == null) {
            return 0L;
        }
        // File.lastModified gives 0 when the package file can't be read.
        return new File(context.getApplicationInfo().sourceDir).lastModified();
    }

    public String getAppName() {
        return getAppLabel();
    }

    public String getAppLabel() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        BitmapUtils core = bitmapUtils;
        // A core version code of 0 counts as unset, so the package's value is used instead: with a
        // core code of 0 and a package code of 120, the result is 120.
        if (core != null && core.getVersionCode() != 0) {
            return core.getVersionCode();
        }
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public boolean isTest() {
        BitmapUtils core = bitmapUtils;
        return core != null && core.isTest();
    }

    public List<String> getChannels() {
        // The list holds at most one entry, the core's channel, and is empty when there is no core
        // or no channel.
        List<String> channels = new ArrayList<>();
        String channel = getChannelName();
        if (!TextUtils.isEmpty(channel)) {
            channels.add(channel);
        }
        return channels;
    }

    // Wall-clock time at which this process was started.
    public long getLaunchTime() {
        // Subtracts the time elapsed since the process started from the current wall time: 60000
        // ms since start at a wall time of 1000000 gives 940000. A clock change after start shifts
        // the result by the same amount.
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        return System.currentTimeMillis() - sinceStart;
    }

    public String getChannelName() {
        BitmapUtils core = bitmapUtils;
        String channel = core == null ? null : core.getChannel();
        return channel == null ? "" : channel;
    }

    public String getChannelId() {
        return getChannelName();
    }

    public boolean hasChannelId() {
        return !TextUtils.isEmpty(getChannelId());
    }

    public long getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.firstInstallTime;
    }

    public long getUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.lastUpdateTime;
    }

    public boolean hasListener() {
        BitmapUtils core = bitmapUtils;
        return core != null && core.hasListener();
    }

    // True for the whole of the first process run after install.
    public synchronized boolean isFirstLaunch() {
        // The method is synchronized, so when several threads make the first call at once, the
        // preference is read and written only once.
        if (firstLaunch == null) {
            Context context = getContext();
            if (context == null) {
                // Without a context the answer is true but is not cached, so a later call that has
                // a context still reads the preferences.
                return true;
            }
            SharedPreferences prefs = context.getSharedPreferences("app_launch", Context.MODE_PRIVATE);
            // The flag is written at once, so the next process finds it set, while this process
            // keeps answering true through the cached field.
            firstLaunch = !prefs.getBoolean("launched", false);
            if (firstLaunch) {
                prefs.edit().putBoolean("launched", true).apply();
            }
        }
        return firstLaunch;
    }

    public String getBuildId() {
        BitmapUtils core = bitmapUtils;
        // When the core's build id is empty or missing, the version code is returned as text, e.g.
        // "120".
        if (core != null && !TextUtils.isEmpty(core.getBuildId())) {
            return core.getBuildId();
        }
        return String.valueOf(getVersionCode());
    }

    public String getAppId() {
        BitmapUtils core = bitmapUtils;
        // A non-zero app id from the core is returned as decimal text; otherwise the package name
        // is returned.
        if (core != null && core.getAppId() != 0) {
            return String.valueOf(core.getAppId());
        }
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    private PackageInfo packageInfo() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        try {
            // Flags of 0 ask for basic package info only. A missing package gives null, which the
            // callers turn into empty or zero values.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Values the host supplies in place of the app's own (asset settings, events, messages).
     */
    public interface AppBridge {
        String getAssetValue(String assetName, String key, String def);

        void sendEvent(AppUtils.EventCallback callback, String... args);

        void sendMessage(AppUtils.MessageCallback callback, String... args);

        String getStringValue(String key, String def);
    }

    public interface EventDispatcher {
        void dispatch(String tag, int code, Bundle bundle);
    }

    public interface Callback {
        void onMessage(String content);
    }
}
