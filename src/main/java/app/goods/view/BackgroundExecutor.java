package app.goods.view;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import app.bundle2.EventDispatcher;
import app.camera.wallpaper.LookupHelper;
import app.core.internal.cache.BitmapUtils;
import app.download.impl.AppConfig;
import app.download.impl.ConfigProvider;
import app.download.impl.PushMessageReceiver;
import app.download.impl.ServerConfig;
import app.goods.wallpaper.runtime.AppContext;
import app.update.ui.AppUpdater;
import kotlin.jvm.internal.Intrinsics;
import lib.analytics.Analytics;
import lib.cache.store.CacheManager;
import app.util2.ProcessNameHelper;
import lib.push.client.PushConfig;
import lib.push.client.PushManager;
import lib.sampling.probe.ProbeConfig;
import app.sampling.probe.SyncFacade;

public final class BackgroundExecutor {

    public final void initSdk(Application application) {
        CacheManager.init(application, ConfigProvider.class);
        CacheManager.setInstance(AppContext.instance);
    }

    public final void setupWebViewProcess(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String suffix;
            if (!Intrinsics.areEqual(context.getPackageName(), processName)) {
                String suffixName = TextUtils.isEmpty(processName) ? context.getPackageName() : processName;
                WebView.setDataDirectorySuffix(processName);
                suffix = Intrinsics.stringPlus(LookupHelper.lookup(""), suffixName);
            } else {
                suffix = "";
            }

            this.removeStaleLock(context, suffix);
        }
    }

    public final void applyPreferences(PushMessageReceiver messageReceiver) {
        PushManager.setReceiver(messageReceiver);
        PushManager.setConfig(new PushConfig() {
            @Override
            public String getAppKey() {
                return LookupHelper.lookup("");
            }

            @Override
            public String getAppSecret() {
                return LookupHelper.lookup("");
            }

            @Override
            public String getVersion() {
                return LookupHelper.lookup("");
            }

            @Override
            public String getChannel() {
                return LookupHelper.lookup("");
            }
        });
    }

    public final boolean isMainProcess() {
        return Intrinsics.areEqual(ProcessNameHelper.getProcessName(), LookupHelper.lookup(""));
    }

    public final void createFileIfNeeded(File file, boolean recreate) {
        try {
            if (recreate && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }

    }

    // When the lock file cannot be locked, it is deleted and created anew.
    @TargetApi(28)
    public final void removeStaleLock(Context context, String suffix) {
        String dirPath = context.getDataDir().getAbsolutePath() + File.separator + LookupHelper.lookup("") + suffix;
        File lockFile = new File(dirPath, LookupHelper.lookup(""));
        if (lockFile.exists()) {
            try {
                RandomAccessFile accessFile = new RandomAccessFile(lockFile, LookupHelper.lookup(""));
                FileLock fileLock = accessFile.getChannel().tryLock();
                if (fileLock != null) {
                    fileLock.close();
                } else {
                    boolean deleted = lockFile.delete();
                    this.createFileIfNeeded(lockFile, deleted);
                }
            } catch (Exception e) {
                boolean deleted = lockFile.exists() ? lockFile.delete() : false;
                this.createFileIfNeeded(lockFile, deleted);
            }

        }
    }

    public final void initRouter(Application application) {
        Analytics.start(application, AppConfig.class);
        // The report payloads (EventPayload.send) and the analytics core's events go to the analytics SDK.
        EventDispatcher.setListener((code, extras) -> Analytics.logEvent(null, code, extras));
        BitmapUtils.getInstance().addListener(Analytics::logEvent);
    }

    public final void initCrashReporting(Application application) {
        AppUpdater.start(application, new ServerConfig());
    }

    public final void setupPushConfig(final PushMessageReceiver messageReceiver) {
        SyncFacade.impl.configure(LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""), LookupHelper.lookup(""));
        SyncFacade.impl.setReceiver(messageReceiver);
        SyncFacade.impl.registerReceiver(messageReceiver);
        SyncFacade.impl.setConfig(new ProbeConfig() {
            @Override
            public String getPrimaryUrl() {
                return LookupHelper.lookup("");
            }

            @Override
            public String getBackupUrl() {
                return LookupHelper.lookup("");
            }

            @Override
            public String getTestUrl() {
                return LookupHelper.lookup("");
            }

            @Override
            public List<String> getHeaders() {
                return new ArrayList<>();
            }

            @Override
            public String getUserAgent() {
                return LookupHelper.lookup("");
            }

            @Override
            public String getCertificate() {
                return null;
            }

            @Override
            public String getProxy() {
                return null;
            }
        });
    }
}
