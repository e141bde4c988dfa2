/*
 * Shows a web page under a top bar. A caller launches it through the nested helper's start method,
 * which passes a URL and a title as intent extras. initViews reads those extras back to set the
 * title and load the page. The web view client shows a loading overlay when a page starts and
 * hides it 600 ms after it finishes, while the chrome client sends pop-up window requests back
 * into the same web view. Back presses step through the web history before leaving, and onDestroy
 * detaches and destroys the web view before the base class teardown.
 */
package com.brilaria.lazyprofit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import screen.ActivityChecker;

import strings.ByteStringHelper;

import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import web.LoadingWebViewClient;

import resources.PagerAdapter;
import resources.PageHolder;
import resources.StringResources;

import title.WallpaperItem;

import display.DensityUtils;

import widget.TopBarImageButton;

import base.BaseBindingActivity;

import databinding.ActivityWebBinding;

public final class WebActivity extends BaseBindingActivity<ActivityWebBinding> {

    /**
     * Intent extra key that initViews reads to get the URL to load.
     */
    public static final String urlKey = ByteStringHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Intent extra key that initViews reads to get the top bar title.
     */
    public static final String titleKey = ByteStringHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Static entry point for launching this screen; its marker constructor takes null and only
     * delegates to the no-argument one.
     */
    public static final WebBinding Companion = new WebBinding(null);

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public ActivityWebBinding createBinding(LayoutInflater inflater) {
        ActivityWebBinding inflate = ActivityWebBinding.inflate(inflater);
        return inflate;
    }

    /**
     * Bound to the top bar's back button in initViews; it finishes the screen at once, unlike
     * onBackPressed, which first steps back through the web history.
     */
    public static final void onBackClick(WebActivity this$0, View view) {
        this$0.finish();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    @SuppressWarnings("deprecation")
    @Override
    public void initViews(ActivityWebBinding binding, Bundle savedInstanceState) {
        ActivityChecker.checkActivity(this);
        ActivityChecker.checkLifecycle(this);
        QMUITopBar topBar = binding.topBar;
        // A missing extras bundle and a missing key both fall back to an empty string, so setTitle
        // never receives null.
        Bundle extras = getIntent().getExtras();
        String stringExtra;
        if (extras != null) {
            stringExtra = extras.getString(titleKey);
        } else {
            stringExtra = null;
        }
        if (stringExtra == null) {
            stringExtra = "";
        }

        WallpaperItem wallpaperItem = topBar.setTitle(stringExtra);
        wallpaperItem.setTextColor(ContextCompat.getColor(this, PagerAdapter.titleColor));
        wallpaperItem.setTextSize(DensityUtils.INSTANCE.dpToPx(19.0f));
        // 16 is the value of Gravity.CENTER_VERTICAL.
        topBar.setTitleGravity(16);
        TopBarImageButton backButton = topBar.addLeftBackImageButton();
        backButton.setImageResource(PageHolder.backIcon);
        backButton.setOnClickListener((View view) -> onBackClick(this, view));
        QMUIWebView webView = binding.webView;
        // JavaScript and DOM storage are on, file and content access are off, and mixed content is
        // blocked; multiple-window support is turned on so that onCreateWindow below is called
        // when a page opens a pop-up.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setGeolocationEnabled(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(false);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new LoadingWebViewClient(true, true) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ActivityWebBinding safeBinding = binding;
                // The overlay is hidden through the view's post queue after 600 ms, so it stays
                // visible briefly after the page finishes and the hide runs on the UI thread.
                safeBinding.loadingView.postDelayed(() -> hideLoadingView(safeBinding), 600);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs each time onPageStarted fires, so every new navigation shows the overlay
                // again with the loading text.
                binding.loadingView.show(true, WebActivity.this.getString(StringResources.loadingText), null, null, null);
            }

            private void hideLoadingView(ActivityWebBinding safeBinding) {
                safeBinding.loadingView.hide();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Pages that ask for a new window are loaded in this web view instead
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A temporary web view is handed to the transport only to catch the first URL the
                // pop-up navigates to. Its client loads that URL in the main web view and returns
                // true, so the temporary view never loads it itself.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        webView.loadUrl(request.getUrl().toString());
                        return true;
                    }
                });
                // resultMsg.obj holds the WebViewTransport from the WebView framework; sending the
                // message after setting the new view completes window creation, and returning true
                // reports that a window was supplied.
                Object obj = resultMsg.obj;
                ((WebView.WebViewTransport) obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // When the URL extra is missing or empty, nothing is loaded and the screen shows only the
        // top bar and a blank web view.
        Bundle extras2 = getIntent().getExtras();
        String stringExtra2;
        if (extras2 != null) {
            stringExtra2 = extras2.getString(urlKey);
        } else {
            stringExtra2 = null;
        }
        if (stringExtra2 == null || stringExtra2.length() == 0) {
        } else {
            String url = stringExtra2;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the web view has history; only on its first page does a back
        // press fall through to the default behaviour and close the activity.
        QMUIWebView webView = getBinding().webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        QMUIWebView webView = getBinding().webView;
        // The web view is taken out of its parent before it is stopped, cleared and destroyed, so
        // the layout no longer holds it when destroy releases it; super.onDestroy runs last
        // because the binding is still used above.
        ViewParent parent = webView.getParent();
        ViewGroup viewGroup = (ViewGroup) parent;
        viewGroup.removeView(webView);
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    public static final class WebBinding {
        public WebBinding() {
        }

        public /* synthetic */ WebBinding(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Puts the URL and title into one extras bundle on an explicit intent for this activity
         * and starts it from the given context.
         */
        public final void start(Context context, String url, String title) {
            context.startActivity(new Intent(context, WebActivity.class).putExtras(BundleKt.bundleOf(TuplesKt.to(ByteStringHelper.decode(new byte[]{}, new byte[]{}), url), TuplesKt.to(ByteStringHelper.decode(new byte[]{}, new byte[]{}), title))));
        }
    }
}
