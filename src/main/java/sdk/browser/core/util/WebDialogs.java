package sdk.browser.core.util;

import android.app.Activity;
import android.webkit.WebSettings;

import app.download.impl.NeptuneDownloadManager;

/**
 * The app's web view defaults, and downloads started from a web page.
 */
public final class WebDialogs {
    private WebDialogs() {
    }

    // Pages of the app need scripts and DOM storage, and are laid out for the device width.
    public static void applySettings(WebSettings settings) {
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode zooms out until the page's width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Hands the url to the app's downloader, titled with title, with a notification. True when
     * the download was queued.
     */
    public static boolean startDownload(Activity activity, String url, String title) {
        // A null activity or an empty url queues nothing and gives false.
        if (activity == null || url == null || url.isEmpty()) {
            return false;
        }
        try {
            new NeptuneDownloadManager().enqueue(activity, url, title, null, null, true, true);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
