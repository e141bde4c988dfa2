// Stand-in for the maker's cache/config SDK (lib.cache.store; not served by any registry): keeps the application, the config class it is given and the app's instance object.
package lib.cache.store;

import android.app.Application;

import common.config.internal.ConfigBase;

public final class CacheManager {
    private static Application application;
    private static ConfigBase config;
    private static Object instance;

    private CacheManager() {
    }

    public static void init(Application app, Class<? extends ConfigBase> configClass) {
        application = app;
        try {
            config = configClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            config = null;
        }
    }

    public static void setInstance(Object object) {
        instance = object;
    }

    public static ConfigBase getConfig() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }
}
