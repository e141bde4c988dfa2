package com.ai.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that reads it statically. The application class itself
 * (com.ai.aigc_avatars.App) hands it over with {@code CameraApp.Companion.setInstance} when its
 * base context is attached.
 */
public final class CameraApp {
    public static final Companion Companion = new Companion();

    /**
     * volatile, so a value set on the main thread is seen by readers on other threads.
     */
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
            // A null context is ignored, and the earlier value stays.
            if (context == null) {
                return;
            }
            // Prefers the application context. It falls back to the context itself only when that
            // is an Application; any other context leaves the holder unchanged.
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
            } else if (context instanceof Application) {
                application = (Application) context;
            }
        }

        /**
         * Null until setInstance has been given a usable context.
         */
        public Application getInstance() {
            return application;
        }

        public Context getAppContext() {
            return getInstance();
        }

        public Context getContext() {
            return getInstance();
        }
    }
}
