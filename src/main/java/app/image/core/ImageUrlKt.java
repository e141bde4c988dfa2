package app.image.core;

import java.util.ArrayList;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30b9u30d4u30f3.u30b9u30f3u30a4u30a4u30b7u30d4u30e7_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30b9u30d4u30f3.u30ecu30e7u30d4u30e7u30f3u30f3_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30e7u30d4u30e7u30f3u30f3.u30b7u30b9_2;

public final class ImageUrlKt {

    /**
     * Prefixes that toWebpUrl leaves untouched.
     */
    public static final ArrayList<String> trustedHosts = u30b7u30b9_2.シススンンシ(new String[]{
            "https://platform-lookaside.fbsbx.com/"
    });

    /**
     * Null never matches; otherwise true when the url matches any trustedHosts entry.
     */
    public static final boolean trustedHost(final String url) {
        if (url == null) return false;

        for (String host : trustedHosts) {
            if (u30ecu30e7u30d4u30e7u30f3u30f3_2.ンイピ(url, host, false, 2, null)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 为 http 开头的链接添加 format=webp，以 webp 结尾或属于 trustedHosts 的链接保持不变
     */
    public static final String toWebpUrl(String url) {
        // The format parameter is added only when the url does not match "webp", does match
        // "http", and is not on a trusted host; null becomes "".
        if ((url == null || !u30b9u30f3u30a4u30a4u30b7u30d4u30e7_2.ピレンン(url, "webp", false, 2, null))
                && (url == null || u30b9u30f3u30a4u30a4u30b7u30d4u30e7_2.ンイレイン(url, "http", false, 2, null))
                && !trustedHost(url)) {
            url = url + (url != null && u30ecu30e7u30d4u30e7u30f3u30f3_2.ンイピ(url, "?", false, 2, null) ? "&" : "?") + "format=webp";
        } else if (url == null) {
            url = "";
        }
        return url;
    }
}
