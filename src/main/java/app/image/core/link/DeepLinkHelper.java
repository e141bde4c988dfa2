/*
 * Opens a web page inside the app. It builds an "h5page" deep link that carries the url and an
 * optional title, then hands it to the shared navigation helper to launch. Callers use the single
 * instance field.
 */
package app.image.core.link;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeepLinkHelper {


    public static final class Navigator {

        public Navigator() {
        }

        public final void openH5Page(Context context, String title, String url) {
            // A null, empty or whitespace-only url opens nothing and fails silently.
            if (url == null || StringsKt.isBlank(url)) {
                return;
            }

            // appendQueryParameter encodes the url, so any query string it carries stays in one
            // parameter.
            Uri.Builder uriBuild = app.link.nav.router.DeepLinkNavigation.helper.toDeepLinkUri("h5page").buildUpon().appendQueryParameter("extra_url", url);

            // An empty or null title adds no parameter, so the page falls back to whatever title
            // the target gives it.
            if (!TextUtils.isEmpty(title)) {
                uriBuild.appendQueryParameter("extra_title", title);
            }

            // Mask 4 lets launch$default supply its default for the argument passed as null.
            app.link.nav.router.DeepLinkNavigation.Helper.launch$default(app.link.nav.router.DeepLinkNavigation.helper, uriBuild.build().toString(), context, null, 4, null);
        }

        public Navigator(DefaultConstructorMarker marker) {
            this();
        }

    }


    /**
     * The marker constructor only delegates to the no-arg one.
     */
    public static final Navigator instance = new Navigator(null);

}
