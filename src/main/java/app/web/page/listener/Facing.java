/*
 * Joins each batch from the queue into one script by appending every entry's text in queue order.
 * It then evaluates that script in the web view of the controller that the queue reports as its
 * engine. Batches are dropped silently when no such controller or activity is available.
 */
package app.web.page.listener;

import android.app.Activity;
import android.webkit.WebView;

import java.util.LinkedList;

import app.web.base.BasePage;
import app.web.bridge.CallbackQueue;
import app.web.bridge.Engine;
import app.web.bridge.JsMessage;
import app.web.bridge.PendingCallback;
import app.web.page.WebPageController;

/**
 * Delivers the queued callbacks and messages to the page by running them as script in the
 * controller's web view, on the UI thread.
 */
public class Facing extends Engine {

    @Override
    public void dispatchCallbacks(CallbackQueue queue, LinkedList<PendingCallback> callbackQueue) {
        StringBuilder sb = new StringBuilder();
        for (PendingCallback callback : callbackQueue) {
            callback.appendTo(sb);
        }
        run(queue, sb.toString());
    }

    @Override
    public void dispatchMessages(CallbackQueue queue, LinkedList<JsMessage> jsMessageQueue) {
        StringBuilder sb = new StringBuilder();
        for (JsMessage message : jsMessageQueue) {
            message.appendTo(sb);
        }
        run(queue, sb.toString());
    }

    private void run(CallbackQueue queue, String script) {
        // An empty batch yields an empty string, and nothing is posted to the UI thread.
        if (script.isEmpty()) {
            return;
        }
        BasePage page = queue.getEngine();
        // Only a WebPageController engine is served; any other page type, or a controller with no
        // host activity, drops the script.
        if (!(page instanceof WebPageController)) {
            return;
        }
        WebPageController controller = (WebPageController) page;
        Activity activity = controller.host == null ? null : controller.host.getActivity();
        if (activity == null) {
            return;
        }
        // evaluateJavascript is called on the UI thread. The web view is read inside the posted
        // task, so a view that is gone by the time the task runs is skipped.
        activity.runOnUiThread(() -> {
            WebView webView = WebPageController.getWebView(controller);
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
