package app.web.page;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page's WebViewClient: forgets which urls had the bridge script when a page starts, and
 * passes every call on to the web view's own client.
 */
public class WebViewClientImpl extends WebViewClient {

    public final WebPageController controller;
    public final WebViewClient delegate;

    public WebViewClientImpl(WebPageController controller, WebViewClient delegate) {
        this.controller = controller;
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This is cleared before the delegate runs, so no url from the previous page counts as
        // already having the bridge script.
        controller.clearLoaded();
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Without a delegate, false lets the web view load the url itself.
        return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
    }
}
