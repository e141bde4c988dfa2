package com.ai.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that reads it statically. The application class itself
 * (com.ai.aigc_avatars.App) hands it over with {@code CameraApp.Companion.setInstance}; until then
 * it is taken from the holders App fills at start, or from the running process.
 */
public final class CameraApp {
    public static final Companion Companion = new Companion();

    private static volatile Application application;

    private CameraApp() {
    }

    public static Context getGlobalContext() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public void setInstance(Context context) {
            if (context == null) {
                return;
            }
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
            } else if (context instanceof Application) {
                application = (Application) context;
            }
        }

        public Application getInstance() {
            Application found = application;
            if (found == null) {
                setInstance(app.common.core.AppContext.getAppContext());
                if (application == null) {
                    setInstance(app.image.core.ContextHolder.getContext());
                }
                if (application == null) {
                    setInstance(currentApplication());
                }
                found = application;
            }
            return found;
        }

        public Context getAppContext() {
            return getInstance();
        }

        public Context getContext() {
            return getInstance();
        }

        // The application of this process as the framework knows it.
        private static Application currentApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
