// Stand-in for the maker's crash-reporting SDK (not served by any registry): the app's description and its crash handlers.
package common.crash.internal;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AppBase {
    private final Application application;
    private final String appName;
    private final String versionName;
    private final int versionCode;
    private final boolean debug;
    private final List<ExceptionHandler> handlers = new CopyOnWriteArrayList<>();

    public AppBase(Application application, String appName, String versionName, int versionCode, boolean debug) {
        this.application = application;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.debug = debug;
    }

    public void register(ExceptionHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public List<ExceptionHandler> getHandlers() {
        return handlers;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannelId() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getCrashUrl() {
        return "";
    }
}
