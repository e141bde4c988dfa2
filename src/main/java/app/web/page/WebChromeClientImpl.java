/*
 * Routes every JavaScript prompt to the controller's bridge handler first, then to the host's own
 * client, then to the platform default. When loading progress reaches 100 it also asks the
 * controller to inject its script. The remaining events are forwarded to the host client only when
 * one exists.
 */
package app.web.page;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The page's WebChromeClient: prompts carrying bridge messages (__jsExec__, with the callback id
 * as the prompt's default value) are answered by the controller; everything else goes to the web
 * view's own client.
 */
public class WebChromeClientImpl extends WebChromeClient {

    public final WebPageController controller;
    public final WebChromeClient delegate;

    public WebChromeClientImpl(WebPageController controller, WebChromeClient delegate) {
        this.controller = controller;
        this.delegate = delegate;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A non-null answer means the controller took the prompt as a bridge call. Confirming with
        // it hands that text back as the page's prompt() result, and returning true keeps the
        // dialog from showing.
        String answer = controller.handleJsExec(url, defaultValue, message);
        if (answer != null) {
            result.confirm(answer);
            return true;
        }
        if (delegate != null) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Injection runs on every progress report of 100 or more, before the host client sees the
        // event.
        if (newProgress >= 100) {
            controller.injectScript();
        }
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // With no host client the file chooser is declined by returning false.
        return delegate != null && delegate.onShowFileChooser(view, callback, params);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
