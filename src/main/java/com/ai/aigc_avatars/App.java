package com.ai.aigc_avatars;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ai.app.CameraApp;

import app.attribution.internal.Attribution;
import app.base.feature.init.startup.AdDelegate;
import app.core.internal.AppUtils;
import app.crash.ActivityTracker;
import app.crash.ChainedCrashHandler;
import app.crash.FileReportWriter;
import app.crash.ReportCollector;
import app.download.impl.CrashLauncher;
import app.download.impl.PushMessageReceiver;
import app.goods.view.BackgroundExecutor;
import app.image.core.ContextHolder;
import app.link.nav.router.DeepLinkNavigation;
import app.privacy.policy.Facing;
import app.router.DeepLinkRouter;
import app.startup.StartupHelper;
import app.tinker.patch.IdleStateReceiver;
import app.tinker.patch.PatchProcessListener;
import app.tinker.patch.PatchResultReporter;
import common.crash.internal.AppBase;
import common.crash.internal.CrashReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.hotfix.HotFix;
import platform.runtime.process.util.ProcessInfo;
import service.registry.ServiceRegistry;
import trade.raptor.matrix.tinker.TinkerBaseApplication;

/**
 * The application of the app (Tinker's ApplicationLike; TinkerApplicationLikeImpl hands every
 * call to it). The start framework (ApplicationDelegates) calls, in this order:
 * onBaseContextAttached, onCreate, then onPrivacyAgreementAgreed at once when the user has agreed
 * before, or else onPrivacyAgreementDisagreedWhenApplicationOnCreate and
 * onPrivacyAgreementAgreed later, when the agreement is given (PrivacyManager). On agreement the
 * base class starts the ad channels (ChannelRegistry) in the main process.
 */
public class App extends TinkerBaseApplication {
    private static final String TAG = "App";

    // The SDK start-up (web view data, cache/config, analytics, updater, push).
    private final BackgroundExecutor sdkSetup = new BackgroundExecutor();

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillis, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        // Set before super.onBaseContextAttached, so it is in place for anything the base class
        // does there.
        ProcessInfo.attach(base);
        super.onBaseContextAttached(base);
    }

    // The services that the screens look up in ServiceRegistry, registered before the base context
    // is attached: the wallpaper repository.
    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        // Facing registers itself; the registry passed in isn't touched here.
        return registry -> {
            Facing.INSTANCE.register();
            return Unit.INSTANCE;
        };
    }

    @Override
    public void onBaseContextAttached(Application application, boolean mainProcess, boolean agreed) {
        // The base class runs first; the holders below are only set after it returns.
        super.onBaseContextAttached(application, mainProcess, agreed);
        // The holders that the code reads the application from.
        CameraApp.Companion.setInstance(application);
        ContextHolder.setContext(application);
        app.common.core.AppContext.init(application);
        AppUtils.init(application);
    }

    // Start work that needs no privacy agreement: the web view's data directory and the hot-patch
    // listener and result service, with the count of started screens that a patch result waits on
    // before it ends the process (every process), crash reporting and the cache/config SDK (main
    // process).
    @Override
    public void onCreate(Application application, boolean mainProcess, boolean agreed) {
        super.onCreate(application, mainProcess, agreed);
        // This step and hotfix run in every process, before the main-process check.
        run("webview", () -> sdkSetup.setupWebViewProcess(application));
        run("hotfix", () -> {
            HotFix.install(new PatchProcessListener(application), new PatchResultReporter(application));
            IdleStateReceiver.registerLifecycleCallbacks();
        });
        // Other processes stop here; crash reporting, the SDK and the router are set up in the
        // main process only.
        if (!mainProcess) {
            return;
        }
        // Each step runs through run(), so a failing step doesn't skip the ones after it.
        run("crash", () -> initCrashReporting(application));
        run("sdk", () -> sdkSetup.initSdk(application));
        run("router", () -> DeepLinkNavigation.helper.initNavObject(DeepLinkRouter.instance.createResolver()));
    }

    // Start work that waits for the privacy agreement (main process): analytics, the updater and
    // push, with one message receiver.
    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean mainProcess) {
        super.onPrivacyAgreementAgreed(application, mainProcess);
        if (!mainProcess) {
            return;
        }
        run("analytics", () -> sdkSetup.initRouter(application));
        run("startup", StartupHelper::start);
        run("updater", () -> sdkSetup.initCrashReporting(application));
        // Preferences are applied to the receiver before the push config is set up with it.
        run("push", () -> {
            PushMessageReceiver receiver = new PushMessageReceiver();
            sdkSetup.applyPreferences(receiver);
            sdkSetup.setupPushConfig(receiver);
            // Ads load only after the agreement is given and only in the main process.
            AdDelegate.instance.load();
        });
    }

    private void initCrashReporting(Application application) {
        CrashLauncher.init(application);
        AppBase appBase = CrashReporter.getAppBase();
        // Without an AppBase, only CrashLauncher is set up and nothing is registered.
        if (appBase == null) {
            return;
        }
        ActivityTracker tracker = new ActivityTracker(application);
        appBase.register(tracker);
        appBase.register(new ReportCollector(application));
        appBase.register(new FileReportWriter());
        // On a crash that nobody handles, the last created activity is finished.
        ChainedCrashHandler chained = new ChainedCrashHandler();
        // The same tracker instance that was registered above, not a second one.
        chained.fileWriter = tracker;
        appBase.register(chained);
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean mainProcess) {
        super.onPrivacyAgreementDisagreedWhenApplicationOnCreate(application, mainProcess);
        // Only logs; the waiting steps run in onPrivacyAgreementAgreed once the user agrees.
        Log.i(TAG, "privacy agreement not given yet; start-up waits for it");
    }

    @Override
    public void onAttributionComplete(Application application, Attribution result, boolean mainProcess) {
        super.onAttributionComplete(application, result, mainProcess);
        Log.i(TAG, "attribution: " + result);
    }

    // One start-up step; a failing step is logged and does not stop the others.
    private static void run(String step, Runnable action) {
        Log.i(TAG, "start-up step: " + step);
        // Catches Throwable, so Errors from an SDK are logged too, and the next step still runs.
        try {
            action.run();
        } catch (Throwable e) {
            Log.e(TAG, "start-up step failed: " + step, e);
        }
    }
}
