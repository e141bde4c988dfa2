// Stand-in for the maker's analytics SDK (lib.analytics; not served by any registry): keeps the app info it is started with; nothing is sent.
package lib.analytics;

import android.app.Application;

import app.cache3.BaseAppInfo;

public final class Analytics {
    private static Application application;
    private static BaseAppInfo appInfo;

    private Analytics() {
    }

    public static void start(Application app, Class<? extends BaseAppInfo> infoClass) {
        application = app;
        try {
            appInfo = infoClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            appInfo = null;
        }
    }

    public static BaseAppInfo getAppInfo() {
        return appInfo;
    }
}
