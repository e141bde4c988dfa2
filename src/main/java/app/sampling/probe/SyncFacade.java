/*
 * Routes configuration reads, sync requests and asset opening through one shared SyncImpl
 * instance. The static methods forward their arguments unchanged to that instance. SyncImpl in
 * turn passes nearly every call on to static methods of Monitor, so what gets stored, synced or
 * returned is decided there. Asset opening goes instead to AssetLoader, using the context that
 * AppUtils returns. Callbacks come in through the three nested interfaces.
 */
package app.sampling.probe;

import android.os.SystemClock;

import androidx.annotation.AnyThread;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import app.core.internal.AppUtils;
import app.core.monitor.Monitor;
import app.download.impl.PushMessageReceiver;
import lib.sampling.probe.ProbeConfig;
import common.AssetLoader;
import common.SyncMode;

public final class SyncFacade {

    /**
     * The single instance behind every static method. Setup methods such as configure, setConfig,
     * setSyncMode and setTickInterval are reached only through it, not through a static wrapper.
     */
    public static final SyncImpl impl = new SyncImpl();

    /**
     * Receives a key with its map of string values. It is passed to Monitor by syncWithResults.
     */
    public interface ResultCallback {
        void onResult(String key, Map<String, String> values);
    }

    /**
     * Passed to Monitor by sync and syncWithListener to report failures as a message string.
     */
    public interface ErrorListener { void onError(String message); }

    public interface LifecycleListener {
        void onStart();
        void onStop();
    }

    @AnyThread
    public static final long getLong(String key, long def) {
        return impl.getLong(key, def);
    }

    @AnyThread
    public static final int getInt(String key, int def) {
        return impl.getInt(key, def);
    }

    @AnyThread
    public static final String getString(String key, String def) {
        return impl.getString(key, def);
    }

    @AnyThread
    public static final int getIntKeyed(String key, String subKey, int def) {
        return impl.getIntKeyed(key, subKey, def);
    }

    @AnyThread
    public static final String getStringKeyed(String key, String subKey, String def) {
        return impl.getStringKeyed(key, subKey, def);
    }

    /**
     * A null listener means no sync is started and nothing is reported back.
     */
    @AnyThread
    public static final void sync(ErrorListener listener, String... keys) {
        impl.syncWithListener(listener, keys);
    }

    @AnyThread
    public static final int getIntFor(BitmapUtils bitmap, int def) {
        return impl.getIntFor(bitmap, def);
    }

    @AnyThread
    public static final InputStream openAsset(String assetPath) {
        return impl.openAssetStream(assetPath);
    }


    public static final class SyncImpl {

        @AnyThread
        public void syncWithResults(ResultCallback cb, String... keys) {
            // With no callback there is nowhere to deliver results, so the request is dropped
            // before Monitor is called.
            if (cb == null) return;

            SystemClock.elapsedRealtime();
            Monitor.syncWithResults(cb, keys);
        }

        @AnyThread
        public int getIntFor(BitmapUtils bitmap, int def) {
            return Monitor.getIntFor(bitmap, def);
        }

        @AnyThread
        public void setSyncMode(boolean enabled) {
            // The flag picks between two SyncMode values: true gives MANUAL_SYNC and false gives
            // TRY_TICK.
            SyncMode mode = enabled ? SyncMode.MANUAL_SYNC : SyncMode.TRY_TICK;
            Monitor.setSyncMode(mode);
        }

        @AnyThread
        public void syncWithListener(ErrorListener listener, String... keys) {
            // Like syncWithResults, a null listener returns quietly instead of passing null on to
            // Monitor.
            if (listener == null) return;

            Monitor.syncWithListener(listener, keys);
        }

        @AnyThread
        public int getIntKeyed(String mapKey, String field, int def) {
            SystemClock.elapsedRealtime();
            int result = Monitor.getIntKeyed(mapKey, field, def);
            return result;
        }

        @AnyThread
        public String getStringKeyed(String mapKey, String field, String def) {
            SystemClock.elapsedRealtime();
            String result = Monitor.getStringKeyed(mapKey, field, def);
            return result;
        }

        @AnyThread
        public void setTickInterval(long millis) {
            Monitor.setTickInterval(millis);
        }

        // The probe's settings, receiver and addresses, given once at start.
        @AnyThread
        public void configure(String... settings) {
            Monitor.configure(settings);
        }

        @AnyThread
        public void setReceiver(PushMessageReceiver receiver) {
            Monitor.setReceiver(receiver);
        }

        /**
         * Does the same thing as setReceiver; both hand the receiver to Monitor.setReceiver.
         */
        @AnyThread
        public void registerReceiver(PushMessageReceiver receiver) {
            Monitor.setReceiver(receiver);
        }

        @AnyThread
        public void setConfig(ProbeConfig config) {
            Monitor.setConfig(config);
        }

        @AnyThread
        public void addListener(Facing listener) {
            SystemClock.elapsedRealtime();
            Monitor.addListener(listener);
        }

        @AnyThread
        public void flushKeys(String... keys) {
            // Monitor gets its own copy of the key array, so the caller's array can be changed
            // afterwards without affecting the flush. A null array throws on keys.length.
            Monitor.flushKeys(Arrays.copyOf(keys, keys.length));
        }

        @AnyThread
        public int getInt(String key, int def) {
            SystemClock.elapsedRealtime();
            int result = Monitor.getInt(key, def);
            return result;
        }

        @AnyThread
        public long getLong(String key, long def) {
            SystemClock.elapsedRealtime();
            long result = Monitor.getLong(key, def);
            return result;
        }

        @AnyThread
        public String getString(String key, String def) {
            SystemClock.elapsedRealtime();
            String result = Monitor.getString(key, def);
            return result;
        }

        @AnyThread
        public InputStream openAssetStream(String path) {
            // Opens the path through AssetLoader with the context from AppUtils. The stream is
            // handed to the caller, who should close it.
            InputStream stream = AssetLoader.openStream(AppUtils.getContext(), path);
            return stream;
        }
    }
}
