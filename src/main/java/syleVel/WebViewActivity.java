/*
 * Hosts one WebView page whose url and optional title come from the intent extras. onCreate wires
 * an ActivityHost bridge to this activity and the web view. It gives the bridge a plain
 * WebViewClient and a chrome client that hands file inputs to WebFileChooser, starts the bridge,
 * then loads the url. The chooser's answer comes back through onActivityResult under request code
 * 4375, and back steps through the page history first. onDestroy releases the bridge and the
 * chooser before destroying the WebView.
 */
package syleVel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.filechooser.WebFileChooser;
import app.web.page.host.core.ActivityHost;

/**
 * Shows one web page: the url in the extra "extra_url", the title in "extra_title" (pushes,
 * agreement links, the "h5page" route). The page reaches the app through the JS bridge
 * (chaos.js), and its file inputs open the web file chooser.
 */
public class WebViewActivity extends Activity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";

    public static final Launcher launcher = new Launcher();

    /** Opens a url in this screen (agreement links of the login screens). */
    public static final class Launcher {
        /**
         * Puts only the url; the title extra stays unset, so the screen keeps its default title.
         */
        public void startActivity(android.content.Context context, String url) {
            android.content.Intent intent = new android.content.Intent(context, WebViewActivity.class);
            intent.putExtra(EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private WebView webView;
    private ActivityHost jsBridge;
    private WebFileChooser fileChooser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        // The chooser is created before the chrome client so that its callback can reach it.
        fileChooser = new WebFileChooser(this);
        jsBridge = new ActivityHost();
        jsBridge.setActivity(this);
        jsBridge.setWebView(webView);
        // Links open in this page, not in another browser.
        jsBridge.setWebViewClient(new WebViewClient());
        jsBridge.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileChooser.showFileChooser(callback, params);
                return true;
            }
        });
        // Started after the activity, web view and clients are set on it, and before the page
        // loads.
        jsBridge.start();
        setContentView(webView);
        // An empty url leaves a blank page.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handed to the chooser; other results are not handled here.
        if (requestCode == 4375) {
            fileChooser.handleMultiResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves the screen only when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The bridge and the chooser are released before the WebView is destroyed. The field is
        // then cleared so that onBackPressed's null check skips it.
        jsBridge.release();
        fileChooser.release();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
