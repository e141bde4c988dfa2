/*
 * Controls one WebView page: attach wires the host's WebView to JavaScript settings, chrome and
 * view clients, a callback queue, the plugin manager and a JavaScript bridge, then watches the
 * network when the host has an activity and the permission check returns 0. Page messages arrive
 * through handleJsExec or the bridge and reach the plugin manager via the EngineProxy; network
 * changes go back out as JsMessages on the callback queue. loadedUrls records which fragment-free
 * URLs already got the script, so injectScript acts once per URL until clearLoaded. attach must
 * run first, since the other methods read host, webView, engine and callbackQueue.
 */
package app.web.page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.web.base.BasePage;
import app.web.bridge.CallbackQueue;
import app.web.bridge.EngineProxy;
import app.web.bridge.JsMessage;
import app.web.bridge.PageLoaderClient;
import app.web.bridge.PluginManager;
import app.web.bridge.ResultCallback;
import app.web.bridge.system.SystemCallback;
import app.web.page.host.ActivityHost;
import app.web.page.listener.Facing;

import lib.common.core.utils.PermissionUtils;

public class WebPageController extends BasePage {

    // 记录是否有加载过的页面
    public HashMap<String, Boolean> loadedUrls = new HashMap<String, Boolean>();

    // webView
    public WebView webView;

    // 用于跟js通信用的
    public int requestId;

    /**
     * Null until attach creates it, so handleJsExec needs attach to have run before a __jsExec__
     * message arrives.
     */
    public EngineProxy engine = null;

    // js处理队列
    public CallbackQueue callbackQueue;

    // 上次刷新页面时间
    public long mLastRefreshTime = 0;

    // activity host
    public ActivityHost host;

    // 页面加载者
    public PageLoaderClient pageLoaderClient = new PageLoaderClient();

    /**
     * Static accessors that the anonymous Runnable and ResultCallback below use to reach this
     * instance's fields.
     */
    public static WebView getWebView(WebPageController wC) {
        return wC.webView;
    }

    public static CallbackQueue getCallbackQueue(WebPageController wC) {
        return wC.callbackQueue;
    }


    /**
     * Finishes the host activity rather than navigating back inside the WebView; does nothing
     * without a host or an activity.
     */
    @Override
    public void onBackPressed() {
        // 如果页面返回,关闭Activity
        if (this.host != null) {
            if (this.host.getActivity() != null) {
                this.host.getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        // 页面重新获取焦点时
        if (this.host != null) {
            if (getActivity() == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // Reports at most once a minute: with mLastRefreshTime at 0 the first call passes; a
            // call 30000 ms after a report returns early; a negative gap, from a clock moved back,
            // passes and resets the time.
            long t = now - this.mLastRefreshTime;
            // 每次返回的间隔小于1分钟不进行操作
            if (t >= 0 && t < 60 * 1000) {
                return;
            }
            this.mLastRefreshTime = now;
            final Activity activity = this.host.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Analytics.report(getActivity());
                }
            });
        }
    }


    /**
     * Throws NullPointerException if host is still null, so callers need attach to have run.
     */
    public Activity getActivity() {
        return host.getActivity();
    }

    /**
     * 判断一个url是否被加载过了
     */
    public boolean isLoaded(String url) {
        // Unknown URLs count as not loaded; markLoaded only ever stores true.
        if (this.loadedUrls.containsKey(url)) {
            return this.loadedUrls.get(url);
        }
        return false;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the WebView makes later injectScript and loadUrl calls return early, and
        // removeCallbacksAndMessages(null) clears everything still pending on the queue's handler
        // before the page loader is released.
        this.webView = null;
        if (this.callbackQueue != null) this.callbackQueue.handler.removeCallbacksAndMessages(null);

        releasePageLoader();
    }



    public final void setupWebViewClient() {
        WebViewClientImpl webViewClient = new WebViewClientImpl(this, this.host.getClientContext());
        if (this.webView != null) {
            this.webView.setWebViewClient(webViewClient);
        }
    }

    /**
     * Picks a fresh id in the range 0 to Integer.MAX_VALUE minus one and stores it in requestId;
     * each init message gets it back as text.
     */
    public int generateRequestId() {
        this.requestId = new SecureRandom().nextInt(Integer.MAX_VALUE);
        return this.requestId;
    }


    public synchronized void markLoaded(String url) {
        this.loadedUrls.put(url, true);
    }

    /**
     * 处理页面发来的 __jsExec__ 与 __jsExec_init__ 消息
     */
    public String handleJsExec(String oldUrl, String newUrl, String msg) {
        if (msg == null) {
            return null;
        }

        // The text after the prefix is a JSON array of service, action and args; for example
        // __jsExec__:["S","A","{}"] calls engine.exec(newUrl, "S", "A", "{}").
        if ((msg.length() > 3) && (msg.startsWith("__jsExec__:"))) {
            try {
                JSONArray batch = new JSONArray(msg.substring("__jsExec__:".length()));
                String service = batch.getString(0);
                String action = batch.getString(1);
                String args = batch.getString(2);

                // newUrl fills the clbId slot, which EngineProxy passes last to
                // PluginManager.exec.
                String value = this.engine.exec(newUrl, service, action, args);
                if (value != null) {
                    return value;
                }
                // A null engine result and a JSON parse error both come back as an empty string.
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else if ((msg.startsWith("__jsExec_init__:"))) {
            // Init marks the page ready and replaces the request id, returning the new id as a
            // decimal string.
            markReady();
            // 重置id
            return generateRequestId() + "";
        }
        // null, as for a null msg, means the message is not a bridge message, unlike the empty
        // string returned for a handled one.
        return null;
    }

    /**
     * 清除已加载页面的记录
     */
    public synchronized void clearLoaded() {
        this.loadedUrls.clear();
    }


    public final void addJsBridge(WebView webView, EngineProxy engine) {
        // Below API 17 the bridge is only logged as disabled and never added.
        if (Build.VERSION.SDK_INT < 17) {
            Log.i("JSEngine", "Disabled addJavascriptInterface() bridge since Android version is old.");
            return;
        } else {
            JsBridge jsBridge = new JsBridge(engine);
            if (webView != null) {
                // Page scripts see the bridge as the global object _nativeWindow.
                webView.addJavascriptInterface(jsBridge, "_nativeWindow");
            }
        }
    }

    /**
     * 网络变化监听者
     * 网络状态变化时向jsExec队列发送online/offline消息
     *
     * @param context 上下文
     */
    public final void watchNetwork(Context context) {
        this.pageLoaderClient.checkNetwork(context, new ResultCallback() {
            @Override
            public void onResult(int result) {
                // Zero or more is sent as online and negative as offline, with the number as text;
                // for example 1 gives ("online", "1") and -1 gives ("offline", "-1").
                if (result >= 0) {
                    JsMessage jsMessage = new JsMessage("online", result + "");
                    getCallbackQueue(WebPageController.this).sendJsMessage(jsMessage);
                } else {
                    JsMessage jsMessage = new JsMessage("offline", result + "");
                    getCallbackQueue(WebPageController.this).sendJsMessage(jsMessage);
                }
            }
        });
    }

    public final void enableJavaScript() {
        // Any exception from the settings calls is swallowed.
        try {
            if (this.webView == null) {
                return;
            }
            WebSettings settings = webView.getSettings();
            // 可运行js
            settings.setJavaScriptEnabled(true);
            // 使js网页可打开新窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        } catch (Exception e) {
        }
    }

    public final void releasePageLoader() {
        if (this.pageLoaderClient != null) {
            // Uses host.getActivity(), so host must already be set by attach.
            this.pageLoaderClient.release(host.getActivity());
        }
    }

    public void injectScript() {
        if (this.webView == null) {
            return;
        }
        // WebView methods such as getUrl must run on the UI thread, and the null check is repeated
        // inside because onDestroy can clear webView before the Runnable runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getWebView(WebPageController.this) == null) {
                    return;
                }
                String url = getWebView(WebPageController.this).getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Dropping the fragment makes a.html#x and a.html#y count as one page, so the
                // script is loaded once for both.
                if (url.contains("#")) {
                    url = url.split("#")[0];
                }
                if (isLoaded(url)) {
                    return;
                }
                // Marking before loading the script makes a repeated init for the same URL return
                // at the isLoaded check.
                markLoaded(url);
                Analytics.loadScript(getWebView(WebPageController.this), "chaos.js");
            }
        });
    }

    public void loadUrl(String url) {
        try {
            // A NullPointerException while loading is caught and ignored.
            if (this.webView != null) {
                this.webView.loadUrl(url);
            }
        } catch (NullPointerException e) {

        }
    }

    public final void setWebChromeClient() {
        WebChromeClientImpl webChromeClient = new WebChromeClientImpl(this, this.host.getContextHolder());
        if (this.webView != null) {
            this.webView.setWebChromeClient(webChromeClient);
        }
    }

    public void attach(SystemCallback callback, PluginManager pluginManager) {
        // The callback must be an ActivityHost, or the cast throws ClassCastException.
        this.host = (ActivityHost) callback;
        this.webView = this.host.getWebView();

        // 启用js
        this.enableJavaScript();

        // 设置WebChromeClient
        this.setWebChromeClient();

        // 设置WebViewClient
        this.setupWebViewClient();

        // 等待js通信的桥
        this.callbackQueue = new CallbackQueue(this);
        // The queue is created before the plugin manager and EngineProxy because setQueue and the
        // bridge's init both rely on it being in place.
        this.callbackQueue.addListener(new Facing());

        // 插件管理器设置callbackQueue
        pluginManager.setQueue(this.callbackQueue);

        // engine proxy
        this.engine = new EngineProxy(pluginManager);

        // 添加js bridge
        this.addJsBridge(this.webView, this.engine);

        // 上下文为null，不进行后边工作
        if (this.host.getActivity() == null) {
            // Without an activity only the network watch is skipped; the clients, queue and bridge
            // are already set.
            return;
        }
        // 如果有访问网络权限
        // 则监听网络变化
        // 有网络状态改变，会修改JsExec队列的状态
        if (PermissionUtils.checkPermission(this.host.getActivity(), Manifest.permission.ACCESS_NETWORK_STATE) == 0) {
            this.watchNetwork(this.host.getActivity());
        }
    }

}
