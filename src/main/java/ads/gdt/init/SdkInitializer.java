/*
 * Initializes the GDT ad SDK with the app id from the AppConfig singleton and reports the outcome
 * through an optional callback. A null or empty id reports failure and skips initialization.
 */
package ads.gdt.init;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.qq.e.comm.managers.GDTAdSdk;

import app.camera.wallpaper.LookupHelper;

import app.cache2.Loader;

public class SdkInitializer implements Loader {
    static {
        // Decoded once on class load; the result is not kept.
        LookupHelper.lookup("KR9VPiQPA008DA0DQzAfTy19AQ==");
    }

    /**
     * Callback may be null, in which case success and failure both go unreported.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void load(@NonNull Context context, @Nullable Callback2 callback) {
        // Get app id.
        final String appId = AppConfig.getInstance().getAppId();
        // Both null and "" count as missing, but a blank id such as " " passes on to the SDK.
        if (Strings.isNullOrEmpty(appId)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // Initialize sdk.
        GDTAdSdk.init(context, appId);

        // Success is reported only after GDTAdSdk.init returns; if it throws, no callback runs.
        if (callback != null) {
            callback.onSuccess();
        }
    }

}
