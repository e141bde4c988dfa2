/*
 * Tells whether a map is null or has no entries.
 */
package app.ads.internal.util;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
