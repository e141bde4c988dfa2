package app.ads.kuaishou;

import static app.camera.wallpaper.LookupHelper.lookup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import app.cache2.Loader;
import app.cache.internal.view.InitManager;
import app.cache.internal.view.DebugFlags;

public class KsAdInitializer implements Loader {

    static {
        lookup("KR9VPiQPA008DA0DQzAfTyFONAk=");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void load(@NonNull Context context, @Nullable Loader.Callback2 callback) {
        final String appId = AppIdProvider.getInstance().getAppId();

        if (Strings.isNullOrEmpty(appId)) {
            if (callback != null) {
                callback.onFailure();
            }

            return;
        }

        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(InitManager.getCallback().getAppName())
                .showNotification(true)
                .debug(false)
                .build());

        KsAdSDK.setPersonalRecommend(true);
        KsAdSDK.setProgrammaticRecommend(true);

        DebugFlags.setDebug(true);

        context.sendBroadcast(new Intent(lookup("AARdJwIIDhc8AxUPVyFDAAlNPAIPRHICMigkcAEyIiV0BSEkPnw=")));

        if (callback != null) {
            callback.onSuccess();
        }
    }
}
