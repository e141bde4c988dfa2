// Stand-in for the Chaos JS-bridge builder (com.chaos.engine.js.builder, not served by any registry): a fluent front over the app's own bridge host, app.web.page.host.core.ActivityHost.
package com.chaos.engine.js.builder;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import app.web.bridge.actions.ActionHandler;
import app.web.page.host.core.ActivityHost;

public class JSBuilder {
    private final ActivityHost host = new ActivityHost();
    private WebView webView;

    public JSBuilder setWebView(WebView webView) {
        this.webView = webView;
        host.setWebView(webView);
        return this;
    }

    public JSBuilder setActivity(Activity activity) {
        host.setActivity(activity);
        return this;
    }

    public JSBuilder setWebViewClient(WebViewClient client) {
        host.setWebViewClient(client);
        if (webView != null && client != null) {
            webView.setWebViewClient(client);
        }
        return this;
    }

    public JSBuilder setWebViewChrome(WebChromeClient client) {
        host.setWebChromeClient(client);
        if (webView != null && client != null) {
            webView.setWebChromeClient(client);
        }
        return this;
    }

    public JSBuilder registerChaosPlugIn(String name, Class<?> pluginClass) {
        host.addJsInterface(name, pluginClass);
        return this;
    }

    public JSBuilder addCustomActionListener(ActionHandler listener) {
        host.setCallHandler(listener);
        return this;
    }

    /** Builds the bridge (the SDK's own spelling). */
    public JSBuilder buider() {
        host.start();
        return this;
    }

    public void callJsCustomAction(String action, JSONObject args, ValueCallback<String> callback) {
        host.callJs(action, args, callback);
    }

    public void destroy() {
        host.release();
        webView = null;
    }
}
