package app.ads.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.common.base.Strings;

import app.camera.wallpaper.LookupHelper;

import app.config.store.ConfigCache;
import app.cache2.Loader;
import app.cache.internal.track.BackgroundExecutor;
import app.ads.core.init.meta.Facing;
import app.core.internal.AppUtils;

public class AdSdkInitializer implements Loader {
    static {
        // Decoded value is discarded.
        LookupHelper.lookup("");
    }

    @Override
    @SuppressLint("LongLogTag")
    public void load(@NonNull final Context context, @Nullable final Callback2 callback) {
        final String appId = app.ads.init.AppIdProvider.getInstance().getAppId();
        if (Strings.isNullOrEmpty(appId)) {
            if (null != callback) {
                callback.onFailure();
            }
            return;
        }

        final boolean areDirectDownloadNetworkTypes = ConfigCache.getInstance(context)
            .checkAllowed(LookupHelper.lookup(""));
        final long startTime = SystemClock.elapsedRealtime();

        if (areDirectDownloadNetworkTypes) {
            TTAdSdk.init(
                context,
                new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(Facing.getAppName(AppUtils.getContext()))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .supportMultiProcess(false)
                    .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        BackgroundExecutor.reportEvent("", "", Long.valueOf(startTime), LookupHelper.lookup(""), Boolean.toString(false), code + LookupHelper.lookup("") + msg);
                        if (null != callback) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void success() {
                        BackgroundExecutor.reportEventNoExtra("", "", Long.valueOf(startTime), LookupHelper.lookup(""), Boolean.toString(true));
                        if (null != callback) {
                            callback.onSuccess();
                        }
                    }
                }
            );
        } else {
            TTAdSdk.init(
                context,
                new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(Facing.getAppName(AppUtils.getContext()))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(4, 3, 5, 1, 2, 6)
                    .supportMultiProcess(false)
                    .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        BackgroundExecutor.reportEvent("", "", Long.valueOf(startTime), LookupHelper.lookup(""), Boolean.toString(false), code + LookupHelper.lookup("") + msg);
                        if (null != callback) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void success() {
                        BackgroundExecutor.reportEventNoExtra("", "", Long.valueOf(startTime), LookupHelper.lookup(""), Boolean.toString(true));
                        if (null != callback) {
                            callback.onSuccess();
                        }
                    }
                }
            );
        }
    }


}
