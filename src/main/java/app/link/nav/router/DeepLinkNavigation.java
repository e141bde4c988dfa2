package app.link.nav.router;

import android.content.Context;
import android.net.Uri;

import app.link.nav.deeplink.DeepLinkHandler;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 持有深链导航对象，并通过它打开深链
 */
public final class DeepLinkNavigation {
    public static volatile DeepLinkHandler navObject;

    public static final Helper helper = new Helper(null);

    public final static class Helper {

        // 掩码第 4 位置位时 referrer 取默认值 null
        public static void launch$default(Helper helper, String deepLink, Context context, String referrer, int mask, Object marker) {
            helper.launch(deepLink, context, (mask & 4) != 0 ? null : referrer);
        }

        /**
         * Throws through the uninitialized check if no handler has been set; the null return after
         * it is never reached.
         */
        public final Uri toDeepLinkUri(String deepLink) {
            DeepLinkHandler deepLinkNavigation = getNavObject();
            if (deepLinkNavigation != null) {
                return deepLinkNavigation.createUri(deepLink);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
                return null;
            }
        }

        /**
         * Both branches return the input unchanged, so the result always equals the argument, null
         * included.
         */
        public final String normalizeUrl(String url) {
            String normalizedUrl = url;
            if (!StringsKt.isBlank(normalizedUrl) && StringsKt.startsWith(normalizedUrl, "com.example.viewer", false)) {
            }

            return normalizedUrl;
        }

        /**
         * Synchronized on the helper, but the field is volatile and setNavObject is public, so
         * other writers bypass this lock.
         */
        public final synchronized void initNavObject(DeepLinkHandler linkHandler) {
            setNavObject(linkHandler);
        }

        public final void launch(String deepLink, Context context, String referrer) {
            DeepLinkHandler deepLinkNavigation = getNavObject();
            if(deepLinkNavigation!=null){
                // Reads the volatile field once so the null check and the call use the same
                // handler; -1 and false are passed along with mask 16.
                DeepLinkHandler.DefaultImpls.gotoDeepLink$default(deepLinkNavigation, context, normalizeUrl(deepLink), -1, referrer, false, 16, null);
            }else{
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            }

        }

        public Helper() {
        }

        public Helper(DefaultConstructorMarker constructorMarker) {
            this();
        }

    }

    public static final void setNavObject(DeepLinkHandler deepLinkNavigation) {
        navObject = deepLinkNavigation;
    }

    public static final DeepLinkHandler getNavObject() {
        return navObject;
    }
}
