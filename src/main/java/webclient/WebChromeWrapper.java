package webclient;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's web pages; the page's dialogs and progress keep the WebView's
 * defaults.
 */
public class WebChromeWrapper extends WebChromeClient {
}
