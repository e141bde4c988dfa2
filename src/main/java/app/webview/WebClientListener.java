package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebClientListener {
    void onPageCommitVisible(WebView view, String url);
    void onReceivedHttpError(WebView view,
                             WebResourceRequest request,
                             WebResourceResponse response);
    void onReceivedTitle(WebView view, String title);
    void onReceivedSslError(WebView view,
                            SslErrorHandler handler,
                            SslError error,
                            String url);
    void onReceivedFavicon(WebView view, Bitmap icon);
    void onPageStarted(WebView view, String url, Bitmap icon);
    void onUpdateVisitedHistory(WebView view, String url, boolean isReload);
    boolean shouldOverrideUrlLoading(WebView view, String url);
    void onUnhandledKeyEvent(WebView view, KeyEvent event);
    WebResourceResponse shouldInterceptUrl(WebView view, String url);
    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);
    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);
    void onShowFileChooser(ValueCallback<String[]> filePathCallback);
    Bitmap getDefaultVideoPoster();
    void onClientCertRequest(WebView view, ClientCertRequest request);
    @Deprecated
    void onReceivedIconUrl(String domain, int port, String url);
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    void onReset();
    void onLoadResource(WebView view, String url);
    void onPageFinished(WebView view, String url);
    void onFormResubmit(WebView view, Message dontResend, Message resend);
    boolean onConsoleMessage(ConsoleMessage consoleMessage);
    void onReachedBottom(WebView view);
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
    void onReceivedHttpAuthRequest(WebView view,
                                   final HttpAuthHandler handler,
                                   final String host,
                                   final String realm);

    void onReceivedLoginRequest(WebView view, String realm, String account, String args);
    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);
    void onCloseWindow(WebView view);
    boolean onJsAlert(WebView view, String url, String message, JsResult result);
    boolean onJsConfirm(WebView view, String url, String message, JsResult result);
    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);
    void onProgressChanged(WebView view, int newProgress);
    void onDispatchMessage(WebView view, Message dontResend, Message resend);
    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);
    void onScaleChanged(WebView view, float oldScale, float newScale);
    void onPermissionRequest(PermissionRequest request);
    View getVideoLoadingProgressView();
    boolean onDownloadStart(String url, String userAgent, String contentDisposition,
                            String mimetype, long contentLength);
}
