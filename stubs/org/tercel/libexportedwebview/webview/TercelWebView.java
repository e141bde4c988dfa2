// Stand-in for org.tercel.libexportedwebview.webview.TercelWebView, the maker's exported web view library (not served by any registry): a plain WebView with its own clients and a browser callback slot.
package org.tercel.libexportedwebview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TercelWebView extends WebView {

    private final WebViewClient tercelWebViewClient = new WebViewClient();
    private final WebChromeClient tercelWebChromeClient = new WebChromeClient();
    private Object browserCallback;

    public TercelWebView(Context context) {
        super(context);
        init();
    }

    public TercelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TercelWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(tercelWebViewClient);
        setWebChromeClient(tercelWebChromeClient);
    }

    /** Keeps the screen's page callback; the stand-in calls nothing on it. */
    public void setBrowserCallback(Object callback) {
        this.browserCallback = callback;
    }

    public Object getBrowserCallback() {
        return browserCallback;
    }

    public WebViewClient getTercelWebViewCient() {
        return tercelWebViewClient;
    }

    public WebChromeClient getTercelWebChromeClient() {
        return tercelWebChromeClient;
    }
}
