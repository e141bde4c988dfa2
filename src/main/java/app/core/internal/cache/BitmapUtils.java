/*
 * Process-wide singleton that keeps the application context and the settings passed to init, and
 * fans analytics events out to registered listeners. setup may be called on its own to record a
 * context before init; init calls it, stores the settings and then marks the instance initialized.
 * Each event goes to every listener in registration order, or to the debug log when none are
 * registered. The getters only read back what init stored.
 */
package app.core.internal.cache;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics core: holds the application and the settings it was started with, and hands
 * every event to its listeners (logging it when there are none).
 */
public final class BitmapUtils {
    private static final String TAG = "Analytics";
    private static final BitmapUtils INSTANCE = new BitmapUtils();

    /**
     * Copy-on-write, so events can be delivered while another thread adds a listener, with no
     * locking.
     */
    private final List<Analytics> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a context set on one thread is seen by readers on other threads.
     */
    private volatile Context context;
    private volatile boolean initialized;
    private int appId;
    private String channel;
    private boolean test;
    private String buildId;
    private int versionCode;
    private int flags;

    private BitmapUtils() {
    }

    public static BitmapUtils getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        if (context != null) {
            // The application context is kept rather than the one passed in, so an activity handed
            // in here is not held. If getApplicationContext returns null, the given context is
            // used.
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }
    }

    public void init(Application application, int appId, String channel, boolean test,
                     String buildId, int versionCode, int flags) {
        setup(application);
        this.appId = appId;
        this.channel = channel;
        this.test = test;
        this.buildId = buildId;
        this.versionCode = versionCode;
        this.flags = flags;
        // Set after every setting is stored, so the flag is raised only once the fields above are
        // written.
        this.initialized = true;
    }

    public void addListener(Analytics listener) {
        // Null and duplicate listeners are ignored, so adding the same listener twice still gives
        // one delivery per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean hasListener() {
        return !listeners.isEmpty();
    }

    public void onEvent(String tag, int code, Bundle bundle) {
        if (listeners.isEmpty()) {
            // With no listener, the event goes only to the debug log, with the bundle printed
            // through its toString.
            Log.d(TAG, tag + " " + code + " " + bundle);
            return;
        }
        // Iterates the copy-on-write snapshot, so a listener added during delivery first receives
        // the next event.
        for (Analytics listener : listeners) {
            listener.onEvent(tag, code, bundle);
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isTest() {
        return test;
    }

    public String getBuildId() {
        return buildId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getFlags() {
        return flags;
    }
}
