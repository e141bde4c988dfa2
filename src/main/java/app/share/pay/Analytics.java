/*
 * Parses an ampersand-separated key=value string into a map, URL-decoding each value as UTF-8;
 * null or empty input gives an empty map.
 */
package app.share.pay;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits an Alipay order string ("k1=v1&k2=v2") into its parameters.
 */
public final class Analytics {

    private Analytics() {
    }

    public static Map<String, String> instance(String payInfo) {
        Map<String, String> params = new HashMap<>();
        if (payInfo == null || payInfo.isEmpty()) {
            return params;
        }
        for (String pair : payInfo.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or an empty key, like "flag" or "=x"; only the first '='
            // splits, so "a=b=c" maps a to "b=c".
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
                // keep the raw value
            }
            // A repeated key keeps its last pair's value.
            params.put(pair.substring(0, eq), value);
        }
        return params;
    }
}
