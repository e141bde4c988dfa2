/*
 * Describes a component that navigates to deep links and turns a url into a deep-link Uri.
 * Defaults fills in the optional gotoDeepLink arguments from a bit mask before calling the
 * handler's own method.
 */
package app.image.core.link;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LinkHandler {
    boolean gotoDeepLink(Context context, String link, int requestCode, @Nullable String doWhat, boolean finish);


    Uri toDeepLinkUri(@NonNull String url);

    final class Defaults {

        /**
         * 按 mask 补全默认参数后调用 gotoDeepLink
         */
        public static boolean gotoDeepLink(
                final LinkHandler entry,
                final Context context,
                final String link,
                int requestCode,
                @Nullable String doWhat,
                boolean finish,
                int mask,
                Object o
        ) {
            // Any non-null trailing argument is rejected before the mask is read.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoDeepLink");
            } else {
                // Bit 4 stands for requestCode, 8 for doWhat and 16 for finish; context and link
                // have no bits and always pass through. For example, a mask of 12 gives
                // requestCode -1 and a null doWhat but keeps the finish value the caller passed.
                if ((mask & 4) != 0) {
                    requestCode = -1;
                }
                if ((mask & 8) != 0) {
                    doWhat = null;
                }
                if ((mask & 16) != 0) {
                    finish = false;
                }

                return entry.gotoDeepLink(context, link, requestCode, doWhat, finish);
            }
        }
    }
}
