/*
 * Hosts the Flutter UI and answers native requests from the Dart side over a method channel named
 * by storeName. configureFlutterEngine must run before any call can arrive. It creates the
 * channel, routes every call to handleMethodCall, adds the plugins, and registers eventListener
 * with the auth store and broadcastReceiver with LocalBroadcastManager; onDestroy removes both.
 * handleMethodCall chooses an action by method name and reaches screens, sessions, sharing and
 * reporting through shared singletons such as ChannelRegistry.shared and EventBus.instance.
 * onCreate also adds two invisible 1 by 1 pixel WebViews to the content view.
 */
package com.ai.aigc_avatars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.account.ui.ThirdLoginActivity;
import syleVel.WithdrawAccountActivity;
import com.ai.aigc_avatars.ui.LiveWallpaperDetailsPage;
import com.pelbelix.wallpaperaccts.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import strings.ByteStringHelper;

import app.install.dialog.ToastUtils;

import helpers.PagerAdapter;
import helpers.ActivityChecker;
import helpers.FeatureGate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import core.ChannelRegistry;
import core.Event;
import core.Reporter;
import core.ShareLauncher;

import session.Callback;
import session.SessionManager;

import plugins.EventBus;
import plugins.NativePlugin;
import plugins.PluginProvider;
import plugins.WallpaperItem;

import events.EventListener;

import io.flutter.embedding.android.FlutterActivity;

import launch.LaunchTracker;

import app.core.stats.report.EventTracker;

import launcher.RequestLauncher;

import request.DownloadRequest;

import bootstrap.Bootstrap;


import navigation.Navigator;

import kotlin.collections.ArraysKt;

public final class MainActivity extends FlutterActivity {

    /**
     * Name of the method channel built in configureFlutterEngine; the Dart side must open a
     * channel with the same name, or its calls never reach handleMethodCall.
     */
    public static final String storeName = ByteStringHelper.decode(new byte[]{}, new byte[]{});

    public static final String prefKey = ByteStringHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Assigned in configureFlutterEngine, so it is null before the engine is configured.
     */
    public MethodChannel methodChannel;

    public static final Sentinel instance = new Sentinel(null);

    /**
     * onCreate creates both views, hides them and attaches them; it gives them no content.
     */
    public WebView primaryWebView;
    public WebView secondaryWebView;

    /**
     * Holds no state: the no-argument constructor does nothing, and the marker constructor ignores
     * its argument and delegates to it.
     */
    public static final class Sentinel {
        public Sentinel() { }

        public Sentinel(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Registered with the auth store in configureFlutterEngine and removed in onDestroy.
     */
    public final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // When the feature gate is off, the event is dropped and not queued, so events from
            // that period are never reported.
            if (!FeatureGate.isEnabled()) return;
            EventBus.instance.get().report(event);
        }
    };

    /**
     * Registered through LocalBroadcastManager for a single action in configureFlutterEngine and
     * unregistered in onDestroy, so it sees only in-process local broadcasts.
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            // The hash comparison is a cheap first filter, and equals then confirms the action,
            // because two different strings can share a hash code.
            if (action != null && action.hashCode() == (978295963)) {
                if (action.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) {
                    EventBus.instance.get().refresh();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // android.R.id.content is the frame that holds the Flutter view, which is why the
        // ViewGroup casts below hold.
        View rootView = findViewById(android.R.id.content);

        primaryWebView = new WebView(this);
        secondaryWebView = new WebView(this);

        // One LayoutParams object is shared by both WebViews; at 1 by 1 pixel and INVISIBLE they
        // take almost no space and draw nothing over the Flutter UI.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);

        if (primaryWebView != null) primaryWebView.setVisibility(View.INVISIBLE);
        if (primaryWebView != null) primaryWebView.setLayoutParams(params);
        if (primaryWebView != null) ((ViewGroup) rootView).addView(primaryWebView);

        if (secondaryWebView != null) secondaryWebView.setVisibility(View.INVISIBLE);
        if (secondaryWebView != null) secondaryWebView.setLayoutParams(params);
        if (secondaryWebView != null) ((ViewGroup) rootView).addView(secondaryWebView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Time since LaunchTracker.startedAt. For example, a start at 5000 ms and a destroy at
        // 5600 ms gives 600, which is under 1000, so the event is logged; a destroy at 6200 ms
        // logs nothing.
        long nowMillis = System.currentTimeMillis();
        long elapsedMillis = nowMillis - LaunchTracker.startedAt.get();
        if (elapsedMillis < 1000) {
            // Only the first argument carries an event name; every other optional field is passed
            // as null.
            EventTracker.log(ByteStringHelper.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 131070, null);
        }

        // Undoes the two registrations made in configureFlutterEngine so that neither the auth
        // store nor the broadcast manager keeps a reference to this activity.
        ChannelRegistry.shared.getComponent().getAuthStore().removeListener(eventListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Invoked from Dart through the channel. It runs Bootstrap.init before Bootstrap.setup, then
     * turns on event tracking, then sets up navigation.
     */
    public final void initServices() {
        Bootstrap.init();
        Bootstrap.setup();

        EventTracker.instance.setEnabled(true);

        Navigator.init();
    }

    /**
     * Turns a local file into a content URI string through FileProvider, or returns null when the
     * file does not exist. The authority is the package name plus a fixed suffix; it must match a
     * FileProvider declared in the manifest, otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    public final String getFileUri(Context context, File file) {
        if (!file.exists()) return null;
        String authority = context.getPackageName() + ByteStringHelper.decode(new byte[]{}, new byte[]{});
        Uri fileUri = FileProvider.getUriForFile(context, authority, file);
        // Grants read access on this URI to one named package so that package can open the file.
        context.grantUriPermission(ByteStringHelper.decode(new byte[]{}, new byte[]{}), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return fileUri.toString();
    }

    /**
     * Clears the session and then shares two URLs made from the session's base URL plus fixed
     * paths. getBaseUrl is read after clear, so the URLs use whatever base URL the session holds
     * after clearing.
     */
    public final void openLegalPage() {
        ChannelRegistry.Companion registry = ChannelRegistry.shared;
        registry.getComponent().getSession().clear();
        ShareLauncher.share(registry.getComponent().getSession(), this, ArraysKt.toList(new String[]{ registry.getComponent().getSession().getBaseUrl() + ByteStringHelper.decode(new byte[]{}, new byte[]{}), registry.getComponent().getSession().getBaseUrl() + ByteStringHelper.decode(new byte[]{}, new byte[]{}) }), null, 0, 12, null);
    }

    public final void openSettingsPage() {
        Navigator.open(this);
    }

    @Override
    public void configureFlutterEngine(io.flutter.embedding.engine.FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // The channel sits on the engine's binary messenger, so it lives as long as this engine.
        // Each incoming call is handed to the static handler together with this activity.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), storeName);
        methodChannel.setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));

        // If one add throws, the plugins after it are not added. The exception is swallowed so
        // that listener and receiver registration below still run.
        try {
            flutterEngine.getPlugins().add(new NativePlugin());
            flutterEngine.getPlugins().add(new WallpaperItem());
            flutterEngine.getPlugins().add(EventBus.instance.get());
            flutterEngine.getPlugins().add(PluginProvider.instance.get());
        } catch(Exception ignored) { }

        ChannelRegistry.shared.getComponent().getAuthStore().addListener(eventListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(ByteStringHelper.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Dispatches on the hash of call.method and then confirms the name with equals. A matching
     * hash with a different name breaks out of the switch, so that case, a null method and any
     * unknown name all end in notImplemented.
     */
    public static final void handleMethodCall(MainActivity self, MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (method != null) {
            switch (method.hashCode()) {
                case 1299914930: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    self.openSettingsPage();
                    result.success(true);
                    return;
                }
                // Builds a DownloadRequest from the file's content URI and launches it. This case
                // passes true as the first flag and the next case passes false; the URI is null
                // when the file does not exist.
                case 784584857: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    String localPath = (String) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    DownloadRequest request = DownloadRequest.create(true, null, self.getFileUri(self.getContext(), new File(localPath)));
                    RequestLauncher.instance.getInstance().launch(self, request);
                    return;
                }
                case 1929703737: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    String localPath = (String) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    DownloadRequest request = DownloadRequest.create(false, null, self.getFileUri(self.getContext(), new File(localPath)));
                    RequestLauncher.instance.getInstance().launch(self, request);
                    return;
                }
                // Opens the live wallpaper details screen with the list of wallpaper strings and
                // the index to start at.
                case 2004476212: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    ArrayList<String> liveWallpaperList = (ArrayList<String>) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    int selectedPosition = (int) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    LiveWallpaperDetailsPage.launcher.start(self.getContext(), liveWallpaperList, selectedPosition);
                    result.success(true);
                    return;
                }
                // Logs out through the auth store and then reports success.
                case -1908982150: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    ChannelRegistry.shared.getComponent().getAuthStore().logout(self.getContext());
                    result.success(true);
                    return;
                }
                case 590378947: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    self.startActivity(new Intent(self.getContext(), WithdrawAccountActivity.class));
                    result.success(true);
                    return;
                }
                // Opens the third-party login screen with a fixed mode string and no extra data.
                case -1590843353: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    ThirdLoginActivity.launcher.startActivity(self.getContext(), ByteStringHelper.decode(new byte[]{}, new byte[]{}), null);
                    result.success(true);
                    return;
                }
                // A missing url becomes an empty string, so the list always holds exactly one
                // entry. ActivityChecker.share fills shareIntent, which is then shown in a chooser
                // titled with R.string.share.
                case -293804327: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    String url = (String) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url != null ? url : "");
                    Intent shareIntent = new Intent();
                    ActivityChecker.share(ActivityChecker.INSTANCE, self, urls, shareIntent, null, 8, null);
                    self.startActivity(Intent.createChooser(shareIntent, self.getResources().getString(R.string.share)));
                    return;
                }
                // Reads two optional string entries from a map argument. A non-map argument or a
                // non-string value becomes null instead of failing a cast. The loading background
                // drawable is passed only when action equals one fixed string; otherwise null is
                // passed.
                case 493100458: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    Object snapshotValue = call.arguments instanceof Map ? ((Map<?, ?>) call.arguments).get(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : null;
                    String snapshotKey = snapshotValue instanceof String ? (String) snapshotValue : null;
                    Object actionValue = call.arguments instanceof Map ? ((Map<?, ?>) call.arguments).get(ByteStringHelper.decode(new byte[]{}, new byte[]{})) : null;
                    String action = actionValue instanceof String ? (String) actionValue : null;
                    Reporter.showDialog(ChannelRegistry.shared.getComponent().getAuthStore(), self, snapshotKey, action, 0, Intrinsics.areEqual(ByteStringHelper.decode(new byte[]{}, new byte[]{}), action) ? Integer.valueOf(R.drawable.vip_loading_newuser_bkg) : null, null,null,null, null, 488, null);
                    result.success(true);
                    return;
                }
                // Sends the value of PagerAdapter.create straight back to Dart as the result.
                case -532472943: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    result.success(PagerAdapter.create());
                    return;
                }
                // A missing position defaults to 0 and missing text to an empty string. For
                // example, arguments with only a text of "a" launch at index 0 with "a".
                case -356334694: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    Integer position = (Integer) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    int index = position == null ? 0 : position;
                    String text = (String) call.argument(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    new LaunchTracker().launch(self, index, text != null ? text : "");
                    return;
                }
                // Both branches refresh the session and answer through the callback: true on
                // success and false on error. When already logged in, this branch also opens the
                // third-party login screen and shows the session error toast right after starting
                // the refresh.
                case 1061345526: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    SessionManager sessionManager = SessionManager.instance;
                    if (sessionManager.isLoggedIn()) {
                        sessionManager.refresh(self.getContext(), new Callback() {
                            @Override
                            public void onSuccess(String accessToken) {
                                result.success(true);
                            }

                            @Override
                            public void onError(Integer code, String message) {
                                result.success(false);
                            }

                            @Override
                            public void onStart() { }

                            @Override
                            public void onFinish() { }
                        });
                        ThirdLoginActivity.launcher.startActivity(self.getContext(), ByteStringHelper.decode(new byte[]{}, new byte[]{}), null);
                        ToastUtils.show(self.getContext(), R.string.error_account_session);
                    } else {
                        sessionManager.refresh(self.getContext(), new Callback() {
                            @Override
                            public void onSuccess(String accessToken) {
                                result.success(true);
                            }

                            @Override
                            public void onError(Integer code, String message) {
                                result.success(false);
                            }

                            @Override
                            public void onStart() { }

                            @Override
                            public void onFinish() { }
                        });
                    }
                    return;
                }
                // Runs the service setup in initServices and then reports success.
                case 1374969578: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    self.initServices();
                    result.success(true);
                    return;
                }
                // Clears the session and shares the legal page URLs through openLegalPage.
                case -1031701881: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    self.openLegalPage();
                    result.success(true);
                    return;
                }
                // Answers false and does nothing else.
                case 1714924062: {
                    if (!method.equals(ByteStringHelper.decode(new byte[]{}, new byte[]{}))) break;
                    result.success(false);
                    return;
                }
                default:
                    break;
            }
        }
        // Reached for a null method, an unknown name, or a hash match whose equals check failed.
        result.notImplemented();
    }
}
