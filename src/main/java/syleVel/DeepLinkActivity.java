/*
 * Turns a deep link into an Intent with DeepLinkRouter's resolveIntent and starts it. This happens
 * either through the static router, which code calls with a full link or a bare route, or in
 * onCreate, when a link is delivered to this activity. A link without a scheme is first built into
 * a full deep-link Uri by buildUri.
 */
package syleVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.image.core.link.LinkHandler;
import app.router.DeepLinkRouter;

/**
 * Opens the page that a deep link (xapplink://deeplink.app.example/<route>?extras) names, through
 * DeepLinkRouter's route table, and closes itself.
 */
public class DeepLinkActivity extends Activity {

    /** Opens a deep link from code: a full link, or a route path that is made into one. */
    public static final LinkHandler router = new LinkHandler() {
        @Override
        public boolean gotoDeepLink(Context context, String link, int requestCode, String doWhat, boolean finish) {
            // Returns false for a missing context or link, and later when the router resolves no
            // intent.
            if (context == null || TextUtils.isEmpty(link)) {
                return false;
            }
            Uri uri = Uri.parse(link);
            if (uri.getScheme() == null) {
                uri = toDeepLinkUri(link);
            }
            Intent intent = DeepLinkRouter.instance.resolveIntent(context, new Intent(Intent.ACTION_VIEW, uri));
            if (intent == null) {
                return false;
            }
            // A request code of 0 or more asks for a result, which only an Activity can receive.
            // Other contexts need NEW_TASK to start an activity.
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }

        @Override
        public Uri toDeepLinkUri(String url) {
            return DeepLinkRouter.instance.buildUri(url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = DeepLinkRouter.instance.resolveIntent(this, new Intent(getIntent()));
        if (intent != null) {
            // Drops any action from the resolved intent before starting it.
            intent.setAction(null);
            startActivity(intent);
        }
        // Finishes whether or not the link resolved, so a link with no route just closes this
        // screen.
        finish();
    }
}
