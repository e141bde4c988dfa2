package app.core.internal;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.core.internal.cache.Analytics;
import app.core.internal.cache.BitmapUtils;
import app.core.internal.context.AppContext;
import app.core.internal.context.EventHandler;
import app.strings.table.StringTable;
import app.core.internal.util.StreamCloser;

public class AppUtils {
    public static Context getContext() {
        return AppContext.getInstance().getContext();
    }

    /** Whether an account is logged in (the account SDK's answer). */
    public static boolean isAccountValid() {
        return vip.sdk.account.VipManager.isAccountValid();
    }

    public static int getSdkInt() {
        return AppContext.getInstance().getSdkInt();
    }

    public static void init(Context c) {
        AppContext.setBitmapUtils(BitmapUtils.getInstance());
        BitmapUtils.getInstance().setup(c);
    }

    public static boolean isLoaded() {
        return AppContext.getInstance().isLoaded();
    }

    public static String getBuildType() {
        return AppContext.getInstance().getBuildType();
    }

    public static long getBuildTime() {
        return AppContext.getInstance().getBuildTime();
    }

    public static String getAppName() {
        return AppContext.getInstance().getAppName();
    }

    public static String getVersionName() {
        return AppContext.getInstance().getVersionName();
    }

    public static Application getApplication() {
        return AppContext.getInstance().getApplication();
    }

    public static boolean isTest() {
        return AppContext.getInstance().isTest();
    }

    public static List<String> getChannels() {
        return AppContext.getInstance().getChannels();
    }

    public static long getLaunchTime() {
        return AppContext.getInstance().getLaunchTime();
    }

    public static String getAssetProperty(String assetName, final String key, String def) {
        InputStream inputStream = null;
        AppContext.AppBridge bridge = AppContext.getBridge();
        if (bridge != null) {
            return bridge.getAssetValue(assetName, key, def);
        }
        try {
            inputStream = AppUtils.getContext().getAssets().open(assetName);
            Properties properties = new Properties();
            properties.load(inputStream);
            return properties.getProperty(key, def);
        } catch (IOException ignored) {
        } finally {
            StreamCloser.close(inputStream);
        }
        return def;
    }

    public static String getChannelName() {
        return AppContext.getInstance().getChannelName();
    }

    public static String getChannelId() {
        return AppContext.getInstance().getChannelId();
    }

    public static long getInstallTime() {
        return AppContext.getInstance().getInstallTime();
    }

    public static String getAppLabel() {
        return AppContext.getInstance().getAppLabel();
    }

    public static boolean hasListener() {
        return AppContext.getInstance().hasListener();
    }

    public static EventHandler getEventCallback() {
        return null;
    }

    public static void addListener(Analytics analytics) {
        BitmapUtils.getInstance().addListener(analytics);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static int getVersionCode() {
        return AppContext.getInstance().getVersionCode();
    }

    public static long getUpdateTime() {
        return AppContext.getInstance().getUpdateTime();
    }

    public static boolean isFirstLaunch() {
        return AppContext.getInstance().isFirstLaunch();
    }

    public static String getBuildId() {
        return AppContext.getInstance().getBuildId();
    }

    public static void sendEvent(EventCallback callback, String... strArr) {
        AppContext.AppBridge bridge = AppContext.getBridge();
        if (bridge != null) {
            bridge.sendEvent(callback, strArr);
        }
    }

    public static void sendMessage(MessageCallback callback, String... strArr) {
        AppContext.AppBridge bridge = AppContext.getBridge();
        if (bridge != null) {
            bridge.sendMessage(callback, strArr);
        }
    }

    public static boolean hasChannelId() {
        return AppContext.getInstance().hasChannelId();
    }

    public static void initAnalytics(Application application, int i, String str, boolean z, String str2, int i2, int i3) {
        AppContext.setBitmapUtils(BitmapUtils.getInstance());
        BitmapUtils.getInstance().init(application, i, str, z, str2, i2, i3);
    }

    public static String getAppId() {
        return AppContext.getInstance().getAppId();
    }

    public static boolean isStringTableEnabled() {
        return StringTable.isEnabled();
    }

    public static void dispatchEvent(String tag, int code, Bundle bundle) {
        AppContext.EventDispatcher dispatcher = AppContext.getEventDispatcher();
        if (dispatcher == null) {
            return;
        }
        dispatcher.dispatch(tag, code, bundle);
    }

    public static String getStringOr(String key, String defaultValue) {
        AppContext.AppBridge bridge = AppContext.getBridge();
        if (bridge != null) {
            return bridge.getStringValue(key, defaultValue);
        }
        return defaultValue;
    }

    public static void addMessageCallback(AppContext.Callback callback) {
        AppContext.addMessageCallback(callback);
    }

    // Callers written against an instance reach the static members through this.
    public static final AppUtils INSTANCE = new AppUtils();

    public static Context context() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static long getStartTimeMillis() {
        return getLaunchTime();
    }

    public static long startTimeMillis() {
        return getLaunchTime();
    }

    // A string saved in the named preferences of the app.
    public static String getString(String prefsName, String key, String def) {
        Context context = getContext();
        if (context == null) {
            return def;
        }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, def);
    }

    public static String getAppKey() {
        return getAppId();
    }

    public static void logEvent(String tag, int code, Bundle bundle) {
        dispatchEvent(tag, code, bundle);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String packageName() {
        return getPackageName();
    }

    public static String versionName() {
        return getVersionName();
    }

    public static int buildNumber() {
        return getVersionCode();
    }

    public static long firstInstallTime() {
        return getInstallTime();
    }

    public static long lastUpdateTime() {
        return getUpdateTime();
    }

    public static long lastAddTime() {
        return getInstallTime();
    }

    public static String bitmapPaint() {
        return getChannelName();
    }

    public static Context backgroundSrcRect() {
        return getContext();
    }

    public static String getProperty(String assetName, String key, String def) {
        return getAssetProperty(assetName, key, def);
    }

    public static String getChannel() {
        return getChannelName();
    }

    public static String getAppSuffix() {
        return getAppId();
    }

    public static List<String> getTagList() {
        return getChannels();
    }

    // Runtime permissions can be asked for in the app from Android 6 on.
    public static boolean canRequestInApp() {
        return getSdkInt() >= 23;
    }

    public static boolean isAppForeground() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        android.app.ActivityManager manager =
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.importance
                        == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    // An id of this installation, made once and kept in the app's preferences.
    public static synchronized String getClientId() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        android.content.SharedPreferences prefs =
                context.getSharedPreferences("app_client", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    public interface EventCallback {
        void onEvent(String eventName, Map<String, String> eventParams);
    }

    public interface MessageCallback {
        void onMessage(String content);
    }
}
