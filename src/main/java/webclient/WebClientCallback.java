package webclient;

import android.webkit.WebView;

/**
 * What a web page screen hears of its page's loading (through WebClientWrapper).
 */
public interface WebClientCallback {

    /**
     * Through WebClientWrapper, url is never null: null arrives as an empty string.
     */
    void onPageStarted(String url, WebView view);

    void onPageFinished(String url);

    /** True when the screen handles the address itself instead of the web view. */
    boolean shouldOverrideUrl(String url);

    void onError(int errorCode, String description, String failingUrl);
}
