/*
 * Keeps one Module per Loader class in a static map, and each Module starts its Loader at most
 * once. Callers get a Module through get or its two aliases, then call initialize or load with a
 * Context. The Module builds the Loader with its no-argument constructor and passes a callback
 * that only logs the outcome.
 */
package app.cache2;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the ad SDK modules: each Loader class is created once and started once per process.
 */
public final class AdModuleLoader {
    private static final String TAG = "AdModuleLoader";
    private static final Map<Class<? extends Loader>, Module> modules = new HashMap<>();

    private AdModuleLoader() {
    }

    /**
     * Synchronized on the class, so two threads asking for the same type get the same Module; the
     * first request creates and stores it.
     */
    public static synchronized Module get(Class<? extends Loader> type) {
        Module module = modules.get(type);
        if (module == null) {
            module = new Module(type);
            modules.put(type, module);
        }
        return module;
    }

    public static Module getLoader(Class<? extends Loader> type) {
        return get(type);
    }

    public static Module forClass(Class<? extends Loader> type) {
        return get(type);
    }

    public static final class Module {
        private final Class<? extends Loader> type;
        private boolean started;

        Module(Class<? extends Loader> type) {
            this.type = type;
        }

        public synchronized void initialize(Context context) {
            if (started) {
                return;
            }
            // Set before loading, so re-entrant or later calls return at once; a Loader that
            // reports onFailure still counts as started.
            started = true;
            try {
                Loader loader = type.getDeclaredConstructor().newInstance();
                loader.load(context, new Loader.Callback2() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, type.getSimpleName() + " started");
                    }

                    @Override
                    public void onFailure() {
                        Log.w(TAG, type.getSimpleName() + " not started");
                    }
                });
            } catch (Exception e) {
                // Cleared only when construction or load throws, so a later initialize tries
                // again.
                started = false;
                Log.w(TAG, "cannot start " + type.getName(), e);
            }
        }

        public void load(Context context) {
            initialize(context);
        }
    }
}
