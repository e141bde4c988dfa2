package ads.mediation.adapter.channel;

import androidx.annotation.NonNull;

import app.ads.init.AppIdProvider;

/**
 * Supplies the app id the mediation SDK is started with; by default the app id of the ad platform
 * (AppIdProvider), under which the mediation runs.
 */
public abstract class MediationConfig {
    /**
     * volatile so the unlocked first check sees a fully built instance.
     */
    private static volatile MediationConfig instance;
    private static final Object lock = new Object();

    @NonNull
    public static MediationConfig getInstance() {
        // Built lazily and only once; every later call returns the same instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static MediationConfig createInstance() {
        return new MediationConfig() {
            @NonNull
            @Override
            public String getAppId() {
                // Read from AppIdProvider on each call, not when the instance is built.
                return AppIdProvider.getInstance().getAppId();
            }
        };
    }

    @NonNull
    public abstract String getAppId();
}
