/*
 * Keeps one process-wide deep-link handler in a volatile static and routes all deep-link work
 * through it. initNavObject or setNavObject must run first: toDeepLinkUri and launch read the
 * handler and, when it is null, raise Kotlin's UninitializedPropertyAccessException instead of
 * proceeding. open is the static entry point and forwards to the shared Helper. The Helper
 * normalizes the link and delegates to the handler's default gotoDeepLink.
 */
package app.link.nav.router;

import android.content.Context;
import android.net.Uri;

import app.image.core.link.LinkHandler;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 持有深链导航对象，并通过它打开深链
 */
public final class DeepLinkNavigation {
    /**
     * Null until set; every Helper call reads it without locking.
     */
    public static volatile LinkHandler navObject;

    /**
     * Single shared Helper, built through the marker constructor.
     */
    public static final Helper helper = new Helper(null);

    public final static class Helper {

        // 掩码第 4 位置位时 referrer 取默认值 null
        public static void launch$default(Helper helper, String deepLink, Context context, String referrer, int mask, Object marker) {
            helper.launch(deepLink, context, (mask & 4) != 0 ? null : referrer);
        }

        public final Uri toDeepLinkUri(String deepLink) {
            // The local copy keeps the null check and the call on the same handler, even if it is
            // replaced concurrently.
            LinkHandler deepLinkNavigation = getNavObject();
            if (deepLinkNavigation != null) {
                return deepLinkNavigation.toDeepLinkUri(deepLink);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
                return null;
            }
        }

        public final String normalizeUrl(String url) {
            String normalizedUrl = url;
            if (!StringsKt.isBlank(normalizedUrl) && StringsKt.startsWith(normalizedUrl, "com.example.viewer", false)) {
            }

            return normalizedUrl;
        }

        public final synchronized void initNavObject(LinkHandler linkHandler) {
            setNavObject(linkHandler);
        }

        public final void launch(String deepLink, Context context, String referrer) {
            LinkHandler deepLinkNavigation = getNavObject();
            if(deepLinkNavigation!=null){
                // The url is normalized before it reaches the handler; referrer may be null.
                LinkHandler.Defaults.gotoDeepLink(deepLinkNavigation, context, normalizeUrl(deepLink), -1, referrer, false, 16, null);
            }else{
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            }

        }

        public Helper() {
        }

        /**
         * Delegates to the no-arg constructor; the marker argument is ignored.
         */
        public Helper(DefaultConstructorMarker constructorMarker) {
            this();
        }

    }

    /** Opens the deep link through the handler set by initNavObject; see Helper.launch. */
    public static void open(String deepLink, Context context, String referrer) {
        helper.launch(deepLink, context, referrer);
    }

    public static final void setNavObject(LinkHandler deepLinkNavigation) {
        navObject = deepLinkNavigation;
    }

    public static final LinkHandler getNavObject() {
        return navObject;
    }
}
