package app.web.page.host.core;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.web.bridge.JsMessage;
import app.web.bridge.NamedValue;
import app.web.bridge.PluginManager;
import app.web.bridge.actions.ActionHandler;
import app.web.page.WebPageController;

/**
 * Sets up the JS bridge of a screen: the screen gives its activity, web view, clients, the bridge
 * plugins and the handler of the page's actions, then start() wires a WebPageController and a
 * PluginManager to the web view.
 */
public class ActivityHost extends app.web.page.host.ActivityHost {

    private final List<NamedValue> plugins = new ArrayList<>();
    private ActionHandler callHandler;
    private WebPageController controller;
    private PluginManager pluginManager;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    /** Registers a bridge plugin class under the service name the page calls; it is created at start. */
    public void addJsInterface(String name, Class<?> pluginClass) {
        // Only the class name is kept here. The plugin itself is created when the PluginManager is
        // initialised in start.
        NamedValue entry = new NamedValue(name, pluginClass.getName());
        entry.enabled = true;
        plugins.add(entry);
    }

    /** The handler that answers the page's actions. */
    public void setCallHandler(ActionHandler handler) {
        this.callHandler = handler;
        // A handler set after start also reaches the running controller.
        if (controller != null) {
            controller.setActionHandler(handler);
        }
    }

    public void start() {
        // start does nothing until both the activity and the web view are set.
        if (activity == null || webView == null) {
            return;
        }
        controller = new WebPageController();
        controller.setActionHandler(callHandler);
        pluginManager = new PluginManager();
        // The order is kept: the manager's context is set and the controller is attached before
        // the plugins are initialised.
        pluginManager.context = activity;
        controller.attach(this, pluginManager);
        pluginManager.init(activity, plugins);
    }

    /** Sends the action with its arguments to the page; callback is told the message was queued. */
    public void callJs(String action, JSONObject args, ValueCallback<String> callback) {
        // Before start, or without a queue, the callback gets null. After queuing it gets an empty
        // string, which is not the page's reply.
        if (controller == null || WebPageController.getCallbackQueue(controller) == null) {
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            return;
        }
        WebPageController.getCallbackQueue(controller).sendJsMessage(
                new JsMessage(action, args == null ? null : args.toString()));
        if (callback != null) {
            callback.onReceiveValue("");
        }
    }

    /**
     * Plugins are destroyed before the controller. The plugin list and the handler are kept, but
     * start needs the activity and web view set again.
     */
    public void release() {
        if (pluginManager != null) {
            pluginManager.destroyPlugins();
        }
        if (controller != null) {
            controller.onDestroy();
        }
        controller = null;
        pluginManager = null;
        activity = null;
        webView = null;
    }
}
