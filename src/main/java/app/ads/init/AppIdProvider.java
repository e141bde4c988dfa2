package app.ads.init;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.wallpaper.LookupHelper;

import app.names.text.QuaternaryName;

/**
 * Supplies the application identifier used to initialize the ad SDK.
 */
public abstract class AppIdProvider {

    /**
     * @return The application ID
     */
    @CheckResult
    @NonNull
    public abstract String getAppId();


    /**
     * Obtain a shared instance of this class.
     *
     * @return A shared instance of this class.
     */
    @NonNull
    public static AppIdProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = createDefault();
                }
            }
        }
        return instance;
    }

    /**
     * Create a default instance of the {@link AppIdProvider}.
     *
     * @return Default implementation of {@link AppIdProvider}.
     */
    @NonNull
    public static AppIdProvider createDefault() {
        return new QuaternaryName();
    }

    static {
        // Decoded values are discarded.
        LookupHelper.lookup("");
        LookupHelper.lookup("");
    }

    @Nullable
    public static volatile AppIdProvider instance = null;

    @NonNull
    public static final Object lock = new Object();

}
