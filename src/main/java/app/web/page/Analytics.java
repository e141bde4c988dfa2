package app.web.page;

import android.app.Activity;
import android.webkit.WebView;

import app.core.stats.report.EventTracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Script helpers of the web page controller.
 */
public final class Analytics {

    private Analytics() {
    }

    /** Records that the page's screen was shown again. */
    public static void report(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EventTracker.logEvent("web_page_resume", activity.getClass().getSimpleName());
    }

    /** Runs the script asset assetName in the web view; nothing happens when the asset is missing. */
    public static void loadScript(WebView webView, String assetName) {
        if (webView == null) {
            return;
        }
        try (InputStream in = webView.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            webView.evaluateJavascript(new String(out.toByteArray(), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            // no bridge script shipped
        }
    }
}
