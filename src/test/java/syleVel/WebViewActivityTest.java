/*
 * Robolectric tests for the in-app web screens. WebViewActivity and OrderWebActivity load their
 * URLs, and WebActivity, opened through its companion start, disallows mixed content. A deep link
 * opens a WebViewActivity whose JS bridge answers calls, and a file input goes through a chooser
 * started for result. The bridge is driven both through the _nativeWindow interface object and
 * through onJsPrompt messages. Each answer is read back as the last JavaScript the web view
 * evaluated.
 */
package syleVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.main.config.web.WebUrls;
import app.web.page.JsBridge;
import com.brilaria.lazyprofit.activity.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebView webViewOf(Activity page) {
        // The web view is taken to be the first child of the content frame, so the screen's layout
        // must place it there.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webPagesOpenTheirUrl() {
        Intent intent = new Intent()
                .putExtra(WebViewActivity.EXTRA_URL, "https://example.org/agreement.html")
                .putExtra(WebViewActivity.EXTRA_TITLE, "Agreement");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://example.org/agreement.html", shadowOf(webViewOf(page)).getLastLoadedUrl());
        assertEquals("Agreement", page.getTitle().toString());

        OrderWebActivity orders = Robolectric.buildActivity(OrderWebActivity.class).setup().get();
        assertEquals(WebUrls.getOrderUrl(), shadowOf(orders.webView).getLastLoadedUrl());
    }

    @Test
    public void theWebScreenLetsASecurePageLoadNoInsecureContent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.Companion.start(host, "https://example.org/vip.html", "VIP");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.getBinding().webView;
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    private static String prompt(WebView web, String message, String defaultValue) {
        // The empty handler lets onJsPrompt write its answer into the result. The assert requires
        // the chrome client to claim the prompt by returning true.
        JsPromptResult result = new JsPromptResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, defaultValue, result));
        return result.getStringResult();
    }

    private static String evaluatedAfter(WebView web, Runnable call) {
        call.run();
        // Idling runs the posted evaluation. Only the last evaluated script is returned, so if the
        // call evaluates nothing, an earlier script is seen again.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void aPageCallsTheAppThroughChaosJsAndGetsEachAnswerBack() throws Exception {
        // The extra_url query parameter of the deep link becomes the URL the started
        // WebViewActivity loads.
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("xapplink://deeplink.app.example/h5page?extra_url=https://example.org/bridge.html")))
                .setup().get();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(link).getNextStartedActivity()).setup().get();
        WebView web = webViewOf(page);
        assertEquals("https://example.org/bridge.html", shadowOf(web).getLastLoadedUrl());

        // The page has loaded: chaos.js is injected, and it tells the app that the bridge is up.
        String script = evaluatedAfter(web, () -> shadowOf(web).getWebChromeClient().onProgressChanged(web, 100));
        assertTrue(script, script.contains("__jsExec_init__:") && script.contains("_nativeWindow.exec("));
        // The init message must be answered with digits only.
        assertTrue(prompt(web, "__jsExec_init__:", "").matches("\\d+"));

        // JS_BRIDGE.exec through the web view's bridge object, as chaos.js calls it.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("_nativeWindow");
        String versionCode = String.valueOf(page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionCode);
        // The expected answer carries the callback id BasePlugin1 given as the first exec
        // argument, and the version code read from the package manager as its single value.
        String answer = "JS_BRIDGE.callbackFromNative(\"BasePlugin1\",true,1,[\"" + versionCode + "\"],false);";
        assertEquals(answer, evaluatedAfter(web, () -> bridge.exec("BasePlugin1", "BasePlugin", "getVersionCode", "{}")));

        // An unknown service: the bridge's own error, and no answer to the page.
        assertEquals(answer, evaluatedAfter(web, () -> assertNull(bridge.exec("nosuch2", "nosuch", "pay", "{}"))));
        // The bridge's error is read from the first log entry under the tag PluginManager.
        assertEquals("there is no plugin:nosuch", ShadowLog.getLogsForTag("PluginManager").get(0).msg);

        // JS_BRIDGE.exec through the prompt, as chaos.js calls it where there is no bridge object.
        assertEquals("JS_BRIDGE.callbackFromNative(\"BasePlugin3\",true,1,[],false);", evaluatedAfter(web,
                () -> assertEquals("", prompt(web, "__jsExec__:[\"BasePlugin\",\"closePage\",{}]", "BasePlugin3"))));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFileInputOpensTheChooserAndGetsThePickedFile() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.EXTRA_URL, "https://example.org/upload.html")).setup().get();
        WebView web = webViewOf(page);
        // A one-element array lets the lambda store the URIs it is handed.
        Uri[][] picked = new Uri[1][];
        // The params describe a single-file image picker, and createIntent gives the intent the
        // page can hand to the chooser.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
                    @Override public boolean isCaptureEnabled() { return false; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
                }));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // The chooser must be started for result with request code 4375. receiveResult answers
        // that same request, which is how the pick reaches the callback.
        assertEquals(4375, chooser.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The result's data Uri must come back to the callback as a one-element array.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[] {photo}, picked[0]);
    }
}
