package app.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.camera.wallpaper.LookupHelper;
import sdk.browser.core.R;
import sdk.browser.core.util.SslDialogs;
import sdk.browser.core.util.UrlHasher;
import sdk.browser.core.util.WebDialogs;

public class DefaultWebClient implements WebClientListener {

    public Activity hostActivity;

    // Hash codes of URL and certificate keys the user has already allowed despite an SSL error
    public static List<Integer> trustedCertHashes;

    // URL and certificate keys the user has already allowed despite an SSL error
    private static final List<String> allowedUrlKeys = new ArrayList<>();

    private static String certKey(SslError error) {
        StringBuilder sb = new StringBuilder().append(error.getPrimaryError());
        SslCertificate cert = error.getCertificate();
        if (cert != null) {
            Bundle state = SslCertificate.saveState(cert);
            for (String key : new TreeSet<>(state.keySet())) {
                Object value = state.get(key);
                sb.append('|').append(key).append('=')
                        .append(value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value));
            }
        }
        return sb.toString();
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) { }

    @Override
    public void onReceivedHttpError(WebView view,
                                    WebResourceRequest request,
                                    WebResourceResponse errorResponse) { }

    @Override
    public void onReceivedTitle(WebView view, String title) { }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error, String url) {
        if (TextUtils.isEmpty(url)) return;
        if (trustedCertHashes == null) {
            trustedCertHashes = new ArrayList<>();
        }
        final String urlKey = UrlHasher.digest(url + "\n" + certKey(error));
        boolean allowed;
        synchronized (allowedUrlKeys) {
            allowed = allowedUrlKeys.contains(urlKey);
        }
        if (allowed) {
            handler.proceed();
        } else {
            SslDialogs.showSslWarning(hostActivity, new SslDialogs.SslDecisionListener() {
                @Override
                public void onCancel() {
                    handler.cancel();
                }

                @Override
                public void onDeny() {
                    handler.cancel();
                }

                @Override
                public void onAllow() {
                    handler.proceed();
                    synchronized (allowedUrlKeys) {
                        allowedUrlKeys.add(urlKey);
                    }
                    trustedCertHashes.add(urlKey.hashCode());
                }
            });
        }
    }

    @Override
    public void onReceivedFavicon(WebView view, Bitmap icon) { }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) { }

    @Override
    public void onUpdateVisitedHistory(WebView view, String url, boolean isReload) { }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) { }

    @Override
    public WebResourceResponse shouldInterceptUrl(WebView view, String url) {
        return null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (hostActivity != null) {
            SslDialogs.showAlert(hostActivity, url, message, result);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<String[]> filePathCallback) { }

    @Override
    public Bitmap getDefaultVideoPoster() { return null; }

    @Override
    public void onClientCertRequest(WebView view, ClientCertRequest request) { }

    @Override
    public void onReceivedIconUrl(String domain, int port, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

    @Override
    public void onReset() { }

    @Override
    public void onLoadResource(WebView view, String url) { }

    @Override
    public void onPageFinished(WebView view, String url) { }

    @Override
    public void onFormResubmit(WebView view, Message dontResend, Message resend) { }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onReachedBottom(WebView view) { }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) { }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) { }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public void onCloseWindow(WebView view) { }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (hostActivity != null) {
            SslDialogs.showAlert(hostActivity, url, message, result);
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (hostActivity != null) {
            SslDialogs.showConfirm(hostActivity, url, message, result);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (hostActivity != null) {
            SslDialogs.showAlert(hostActivity, url, message, result);
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) { }

    @Override
    public void onDispatchMessage(WebView view, Message dontResend, Message resend) { }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) { }

    @Override
    public void onPermissionRequest(PermissionRequest request) { }

    @Override
    public View getVideoLoadingProgressView() {
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        return inflater.inflate(R.layout.tersearch_video_loading_progress, null);
    }

    @Override
    public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return WebDialogs.startDownload(this.hostActivity,
                url, LookupHelper.lookup(""));
    }

    public void setActivity(Activity activity) {
        this.hostActivity = activity;
    }

}
