// Stand-in for the maker's app-updater SDK (app.update.ui; not served by any registry): keeps its config; no update server is reached, so no update is ever offered.
package app.update.ui;

import android.app.Application;
import android.content.Context;

import common.official.internal.Facing;

public final class AppUpdater {
    private static Application application;
    private static Facing config;

    private AppUpdater() {
    }

    public static void start(Application app, Facing updaterConfig) {
        application = app;
        config = updaterConfig;
    }

    public static void stop() {
        config = null;
    }

    // Looks for an update: there is no update server here, so there is none.
    public static void checkUpdate(Context context) {
    }
}
