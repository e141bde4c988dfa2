/*
 * Keeps one process-wide AppConfig, created on first demand, whose getAppId supplies the id used
 * to initialize the ad SDK. getInstance uses double-checked locking: a volatile field plus a
 * monitor on lock, so threads racing through getInstance build the object only once, through
 * createInstance.
 */
package ads.gdt.init;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.wallpaper.LookupHelper;

import app.names.text.QuinaryName;

public abstract class AppConfig {

    /**
     * Volatile so that a thread reading instance without the lock sees a fully built object; being
     * public and non-final, other code may also replace it.
     */
    @Nullable
    public static volatile AppConfig instance;
    @NonNull
    public static final Object lock;

    static {
        // Decoded once on class load; the results are not kept.
        LookupHelper.lookup("DhheexkTC10wQwkfVT5DAgVXMwQGH0s0GQgFV3sEDBpVeyolPno6AwcDXiAfAB5QOgMoB0k5");
        LookupHelper.lookup("DhheewUUBlJ7AAQOUDQZCAVXewoFHkw7BA4EFxIpNSlWOwsIDUwnDBUDVjs=");
        // Assigned in the static initializer, so lock exists before any call to getInstance can
        // synchronize on it.
        lock = new Object();
    }

    @NonNull
    public static AppConfig getInstance() {
        // The fast path skips locking once instance is set.
        if (instance == null) {
            synchronized (lock) {
                // Rechecked inside the lock because another thread may have created the instance
                // while this one waited.
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static AppConfig createInstance() {
        // Each direct call returns a new QuinaryName; only getInstance keeps one.
        return new QuinaryName();
    }

    /**
     * Retrieves app id.
     */
    @CheckResult
    @NonNull
    public abstract String getAppId();

}
