/*
 * Relays a WebView's page start, page finish, link and main-frame error events to the one
 * WebClientCallback given at construction, turning a null address or error description into an
 * empty string first.
 */
package webclient;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that passes the page's loading events on to a WebClientCallback.
 */
public class WebClientWrapper extends WebViewClient {
    private final WebClientCallback callback;

    public WebClientWrapper(WebClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The superclass runs first, then the callback gets the address, or "" when the WebView
        // passes null.
        callback.onPageStarted(url == null ? "" : url, view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onPageFinished(url == null ? "" : url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The callback alone decides: true stops the web view loading the address, false lets it
        // load in place.
        return callback.shouldOverrideUrl(request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of subresources such as images or scripts are dropped; only a failure of the
        // page's main document reaches the callback.
        if (request.isForMainFrame()) {
            CharSequence description = error.getDescription();
            callback.onError(error.getErrorCode(), description == null ? "" : description.toString(),
                    request.getUrl().toString());
        }
    }
}
