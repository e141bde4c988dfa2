package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import app.camera.wallpaper.LookupHelper;

public class ConfiguredWebView extends BaseWebView {

    public ConfiguredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings(context);
    }

    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        super.loadUrl(url);
    }

    public void setWebViewFileAccess(boolean enabled) {
        getSettings().setAllowFileAccess(enabled);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public final void configureSettings(Context context) {
        final WebSettings settings = getSettings();
        try { settings.setJavaScriptEnabled(true); } catch (Exception ignore) {}
        settings.setDomStorageEnabled(true);

        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);

        // On-screen zoom controls only when neither of the two system features is present
        PackageManager pm = context.getPackageManager();
        final boolean displayZoomControls = !(
                pm.hasSystemFeature(LookupHelper.lookup(""))
                        || pm.hasSystemFeature(LookupHelper.lookup(""))
        );
        settings.setDisplayZoomControls(displayZoomControls);

        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        try {
            settings.setAppCachePath(context.getCacheDir().toString());
            if (Build.VERSION.SDK_INT < 17) {
                settings.setEnableSmoothTransition(true);
            }
            if (Build.VERSION.SDK_INT < 19) {
                settings.setDatabasePath(context.getCacheDir() + LookupHelper.lookup(""));
            }
        } catch (Exception ignore) {}

        try {
            if (Build.VERSION.SDK_INT > 16) {
                settings.setMediaPlaybackRequiresUserGesture(true);
            }
        } catch (Throwable ignore) {}

        settings.setAppCacheEnabled(true);
        settings.setGeolocationDatabasePath(context.getFilesDir().toString());
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setDefaultTextEncodingName(LookupHelper.lookup(""));

        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setSupportMultipleWindows(false);

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception ignore) {}

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
                cm.setAcceptThirdPartyCookies(this, true);
            }
        } catch (Exception ignore) {}
    }

}
