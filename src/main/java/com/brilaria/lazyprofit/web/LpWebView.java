/*
 * Builds a WebView with JavaScript and DOM storage switched on at construction. The view can be
 * tied to a LifecycleOwner so that it pauses, resumes and is torn down along with that owner; the
 * two client setters simply pass their client through.
 */
package com.brilaria.lazyprofit.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The app's web view: JavaScript and DOM storage on; it follows the lifecycle of its owner
 * (paused, resumed, destroyed with it).
 */
public class LpWebView extends WebView {

    public LpWebView(Context context) {
        // Delegates to the two-argument constructor, so the settings below apply whether the view
        // is built in code or inflated from a layout.
        this(context, null);
    }

    public LpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // The observer is never removed, and each call adds another one. After ON_DESTROY the view
        // has been destroyed and must not be used again.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Stops any load in progress first, then releases the WebView.
                stopLoading();
                destroy();
            }
        });
    }

    public void setCustomWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    public void setCustomWebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }
}
