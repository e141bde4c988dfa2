package web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the app's web screens: http(s) pages load in the web view; other schemes
 * (app links) are handed to the system when openOtherSchemes is set.
 */
public class LoadingWebViewClient extends WebViewClient {

    public final boolean loadInPlace;
    public final boolean openOtherSchemes;

    public LoadingWebViewClient(boolean loadInPlace, boolean openOtherSchemes) {
        this.loadInPlace = loadInPlace;
        this.openOtherSchemes = openOtherSchemes;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // True after loadUrl means the load is handled here; false lets the WebView load it
            // itself.
            if (loadInPlace) {
                view.loadUrl(uri.toString());
                return true;
            }
            return false;
        }
        // Without openOtherSchemes the link is dropped.
        if (openOtherSchemes) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                // no app for this link
            }
        }
        // Other schemes never load in the WebView, even when no app opened them.
        return true;
    }
}
