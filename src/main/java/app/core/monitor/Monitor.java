/*
 * Serves config values from property files in the app's assets. Each file is loaded by name on its
 * first use, and its entries are cached in one map per key. The sync calls load the requested
 * keys, hand copies to a result callback where one is given, and then tell every registered
 * listener that the config changed. flushKeys drops the cached entries, so the next read loads the
 * file again. The remaining setters only store the mode, interval, settings, receiver and config
 * they are given.
 */
package app.core.monitor;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.internal.AppUtils;
import app.download.impl.PushMessageReceiver;
import app.sampling.probe.BitmapUtils;
import app.sampling.probe.Facing;
import app.sampling.probe.SyncFacade;
import common.AssetLoader;
import common.SyncMode;
import lib.sampling.probe.ProbeConfig;

/**
 * The remote config of the app (the probe). A keyed value comes from the property file of the
 * app's assets named by the key (base_host.prop ...); the probe server that could override values
 * is not reached from this build, so a sync delivers the values at hand.
 */
public final class Monitor {
    private static final Map<String, String> values = new ConcurrentHashMap<>();
    /**
     * Holds one map per asset name. A missing or unreadable file caches an empty map, so the file
     * is not read again until its key is flushed.
     */
    private static final Map<String, Map<String, String>> keyedValues = new ConcurrentHashMap<>();
    private static final List<Facing> listeners = new CopyOnWriteArrayList<>();

    private static volatile SyncMode syncMode = SyncMode.TRY_TICK;
    private static volatile long tickInterval;
    private static volatile String[] settings = new String[0];
    private static volatile PushMessageReceiver receiver;
    private static volatile ProbeConfig config;

    private Monitor() {
    }

    // The values kept under one key: the properties of the asset file of that name.
    static Map<String, String> valuesOf(String mapKey) {
        // A null key gets an empty, unmodifiable map and caches nothing.
        if (mapKey == null) {
            return Collections.emptyMap();
        }
        Map<String, String> map = keyedValues.get(mapKey);
        if (map != null) {
            return map;
        }
        // Two threads that miss at the same time may both load the file; the later put wins, and
        // both maps hold the same entries.
        map = new HashMap<>();
        Context context = AppUtils.getContext();
        InputStream in = AssetLoader.openStream(context, mapKey);
        if (in != null) {
            try {
                Properties properties = new Properties();
                properties.load(in);
                // Entries are copied only after the whole file has loaded, so a parse failure
                // leaves the cached map empty.
                for (String name : properties.stringPropertyNames()) {
                    map.put(name, properties.getProperty(name));
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        keyedValues.put(mapKey, map);
        return map;
    }

    public static void syncWithResults(SyncFacade.ResultCallback callback, String[] keys) {
        for (String key : keys) {
            // Each call hands the callback a fresh copy, so it may change its map without touching
            // the cache.
            callback.onResult(key, new HashMap<>(valuesOf(key)));
        }
        // Listeners are told once, after all keys are handled, not once per key.
        notifyListeners();
    }

    public static void syncWithListener(SyncFacade.ErrorListener listener, String[] keys) {
        for (String key : keys) {
            // The load here only fills the cache for later keyed reads; the error listener is not
            // called.
            valuesOf(key);
        }
        notifyListeners();
    }

    public static int getIntFor(BitmapUtils item, int def) {
        return item == null ? def : getInt(item.getKey(), def);
    }

    public static void setSyncMode(SyncMode mode) {
        syncMode = mode;
    }

    public static int getIntKeyed(String mapKey, String field, int def) {
        String value = valuesOf(mapKey).get(field);
        try {
            // Whitespace is trimmed before parsing, so " 30 " gives 30, while "3.5" or "abc" gives
            // the default.
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String getStringKeyed(String mapKey, String field, String def) {
        String value = valuesOf(mapKey).get(field);
        return value == null ? def : value;
    }

    public static void setTickInterval(long millis) {
        tickInterval = millis;
    }

    public static void addListener(Facing listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    // Forgets what is kept under the keys, so they are read again.
    public static void flushKeys(String[] keys) {
        // Removing the keys makes the next valuesOf call load the asset again; keys that were
        // never cached are skipped without notice.
        for (String key : keys) {
            keyedValues.remove(key);
            values.remove(key);
        }
    }

    public static int getInt(String key, int def) {
        String value = key == null ? null : values.get(key);
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        String value = key == null ? null : values.get(key);
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String getString(String key, String def) {
        String value = key == null ? null : values.get(key);
        return value == null ? def : value;
    }

    // The probe's settings (ids, keys and addresses), as the app passes them at start.
    public static void configure(String... probeSettings) {
        // The array is cloned, so later changes to the caller's array don't reach the stored
        // settings; null is stored as an empty array.
        settings = probeSettings == null ? new String[0] : probeSettings.clone();
    }

    public static void setReceiver(PushMessageReceiver messageReceiver) {
        receiver = messageReceiver;
    }

    public static void setConfig(ProbeConfig probeConfig) {
        config = probeConfig;
    }

    private static void notifyListeners() {
        // Iterates a snapshot, so a listener registered during this round is first called on the
        // next change.
        for (Facing listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
