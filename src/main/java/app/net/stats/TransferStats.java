package app.net.stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last transfer rate (bytes per millisecond) measured for each request key.
 */
public final class TransferStats {

    /**
     * Every access locks the map itself. One entry per key, and the last write wins.
     */
    private static final Map<String, Integer> lastRates = new HashMap<>();

    private TransferStats() {
    }

    /**
     * Overwrites the key's earlier rate. A null key is stored like any other.
     */
    public static void recordCacheHit(Context context, String key, int bytesPerMillisecond) {
        synchronized (lastRates) {
            lastRates.put(key, bytesPerMillisecond);
        }
    }

    /** The last rate recorded for the key, or -1 when none was. */
    public static int getLastRate(String key) {
        synchronized (lastRates) {
            Integer rate = lastRates.get(key);
            return rate == null ? -1 : rate;
        }
    }
}
