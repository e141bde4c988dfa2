/*
 * Rewrites image urls to ask for webp.
 */
package app.image.core;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ImageUrlKt {

    public static final ArrayList<String> trustedHosts = CollectionsKt.arrayListOf(new String[]{
            "https://platform-lookaside.fbsbx.com/"
    });

    /**
     * Matches a listed prefix anywhere in the url, not only at its start, and compares
     * case-sensitively.
     */
    public static final boolean trustedHost(final String url) {
        if (url == null) return false;

        for (String host : trustedHosts) {
            if (StringsKt.contains(url, host, false)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 为 http 开头的链接添加 format=webp，以 webp 结尾或属于 trustedHosts 的链接保持不变
     */
    public static final String toWebpUrl(String url) {
        if ((url == null || !StringsKt.endsWith(url, "webp", false))
                && (url == null || StringsKt.startsWith(url, "http", false))
                && !trustedHost(url)) {
            url = url + (url != null && StringsKt.contains(url, "?", false) ? "&" : "?") + "format=webp";
        } else if (url == null) {
            url = "";
        }
        return url;
    }
}
