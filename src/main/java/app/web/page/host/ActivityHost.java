package app.web.page.host;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.bridge.system.SystemCallback;

/**
 * What a web page controller needs from the screen that shows the page: the activity, the web
 * view, and the web view's own clients, which the controller's clients pass calls on to.
 */
public class ActivityHost extends SystemCallback {

    /**
     * These fields are filled by the subclass's setters, and each stays null until it is set.
     */
    public Activity activity;
    public WebView webView;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    /** The web view's own WebViewClient, or null. */
    public WebViewClient getClientContext() {
        return webViewClient;
    }

    /** The web view's own WebChromeClient, or null. */
    public WebChromeClient getContextHolder() {
        return webChromeClient;
    }
}
