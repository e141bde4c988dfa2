package syleVel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.lazyprofit.bean.VipOrder;
import com.google.gson.Gson;
import com.qq.e.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import app.loadmore.footer.BaseActivity;
import app.main.config.web.WebUrls;
import app.pay.callback.OrderPayCallback;
import app.main.pay.vip.callback.PayClient;
import app.pay.callback.PayStateListener;
import app.main.pay.vip.impl.Analytics;
import app.install.dialog.ToastUtils;
import app.camera.wallpaper.LookupHelper;
import app.calendar.VipStatusManager;
import app.web.bridge.CallbackContext;
import app.web.bridge.PluginResult;
import app.web.page.host.core.ActivityHost;
import app.webview.DefaultWebClient;

public final class OrderWebActivity extends BaseActivity
    implements PayStateListener {

    public static final String syncOrdersAction;
    public static final String appNameAction;
    public static final String refreshAction;
    public static final String resetAction;
    public static final String payAction;
    public static final String backAction;
    public static final String copyAction;
    public static final String reloadAction;
    public RelativeLayout loadingLayout;
    public OrderPayCallback payHandler;
    public TextView hintView;
    public TercelWebView webView;
    public ActivityHost jsBridge;
    public LoadingView progressView;
    public final Lazy scopeLazy = LazyKt.lazy(ScopeFactory.INSTANCE);
    public final String startUrl = WebUrls.getOrderUrl();
    public final Lazy orders = LazyKt.lazy(OrderListFactory.INSTANCE);

    static {
        LookupHelper.lookup("");
        syncOrdersAction = LookupHelper.lookup("");
        appNameAction = LookupHelper.lookup("");
        refreshAction = LookupHelper.lookup("");
        resetAction = LookupHelper.lookup("");
        payAction = LookupHelper.lookup("");
        backAction = LookupHelper.lookup("");
        copyAction = LookupHelper.lookup("");
        reloadAction = LookupHelper.lookup("");
    }

    public OrderWebActivity() {
        new LinkedHashMap<>();
    }

    public static final void showPaySuccessToast(OrderWebActivity activity) {
        ToastUtils.show(activity, 2131887054);
    }

    public static final void showEmptyOrdersToast(OrderWebActivity activity) {
        ToastUtils.show(activity, 2131887051);
    }

    public static final TextView getHintView(OrderWebActivity activity) {
        return activity.hintView;
    }

    public static final void showOrderNotFoundToast(OrderWebActivity activity) {
        ToastUtils.show(activity, 2131886836);
    }

    public static final void showRestoreToast(OrderWebActivity activity) {
        ToastUtils.show(activity, 2131886836);
    }

    // Dispatches an action sent from the page's script and acknowledges it
    public static final String handleJsCall(OrderWebActivity activity, String action, JSONObject params,
            CallbackContext callbackContext) {
        if (action != null) {
            switch (action.hashCode()) {
                case -1852246256:
                    if (!action.equals(resetAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleReset(activity));
                    break;
                case -1326349497:
                    if (!action.equals(backAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleBack(activity));
                    break;
                case -97883237:
                    if (!action.equals(reloadAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleReload(activity));
                    break;
                case 1527777674:
                    if (!action.equals(copyAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleCopy(params, activity));
                    break;
                case 2060016590:
                    if (!action.equals(payAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handlePay(params, activity));
                    break;
                default:
                    break;
            }
        }
        if (callbackContext != null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,
                    LookupHelper.lookup("")));
        }
        return LookupHelper.lookup("");
    }

    public static final void handlePay(JSONObject params, OrderWebActivity activity) {
        try {
            JSONObject payload = params.getJSONObject(LookupHelper.lookup(""));
            String orderId = payload.optString(LookupHelper.lookup(""));
            String firstField = payload.optString(LookupHelper.lookup(""));
            String secondField = payload.optString(LookupHelper.lookup(""));
            int numberField = payload.optInt(LookupHelper.lookup(""));
            String thirdField = payload.optString(LookupHelper.lookup(""));
            String lastField = payload.optString(LookupHelper.lookup(""));
            Iterator<VipOrder> iterator = activity.getOrders().iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((VipOrder) found).getOrderId(), orderId));
            VipOrder order = (VipOrder) found;
            if (order != null) {
                OrderPayCallback handler = activity.payHandler;
                if (handler != null) {
                    handler.payOrder(order, firstField, secondField, thirdField, numberField, lastField);
                }
            } else {
                activity.runOnUiThread(() -> showOrderNotFoundToast(activity));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleReset(OrderWebActivity activity) {
        activity.getOrders().clear();
        PayClient client = (PayClient) activity.payHandler;
        if (client != null) {
            client.queryOrders();
        }
        activity.sendAppNameToJs();
    }

    public static final void handleCopy(JSONObject params, OrderWebActivity activity) {
        try {
            activity.copyToClipboard(activity,
                    params.getJSONObject(LookupHelper.lookup(""))
                    .optString(LookupHelper.lookup("")));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleBack(OrderWebActivity activity) {
        activity.closePage();
    }

    public static final void handleReload(OrderWebActivity activity) {
        PayClient client = (PayClient) activity.payHandler;
        if (client != null) {
            client.restoreOrders();
        }
    }

    public static final LoadingView getProgressView(OrderWebActivity activity) {
        return activity.progressView;
    }

    public static final void showPayFailedToast(OrderWebActivity activity) {
        ToastUtils.show(activity, 2131886836);
    }

    public static final void onCloseClick(OrderWebActivity activity, View view) {
        activity.closePage();
    }

    @Override
    public void onBackPressed() {
        getOrders().clear();
        WebView view = webView;
        if (view != null && view.canGoBack()) {
            TercelWebView current = webView;
            if (current != null) {
                current.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initWebView();
        Analytics analytics = new Analytics();
        register(analytics);
        payHandler = analytics;
        TercelWebView view = webView;
        if (view != null) {
            view.loadUrl(startUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(getService(), null);
        ActivityHost bridge = jsBridge;
        if (bridge != null) {
            bridge.release();
        }
        jsBridge = null;
        TercelWebView view = webView;
        if (view != null) {
            view.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TercelWebView view = webView;
        if (view != null) {
            view.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TercelWebView view = webView;
        if (view != null) {
            view.onResume();
        }
    }

    public final void initViews() {
        webView = (TercelWebView) findViewById(2131363021);
        TextView titleView = (TextView) findViewById(2131363618);
        loadingLayout = (RelativeLayout) findViewById(2131363611);
        progressView = (LoadingView) findViewById(2131362026);
        hintView = (TextView) findViewById(2131363740);
        findViewById(2131363617).setOnClickListener(clicked -> onCloseClick(this, clicked));
        RelativeLayout layout = loadingLayout;
        if (layout != null) {
            layout.setVisibility(8);
        }
    }

    @Override
    public void onStateChanged(boolean success) {
        try {
            if (success) {
                vip.sdk.account.VipManager.INSTANCE.setVip(true);
                runOnUiThread(() -> showPaySuccessToast(this));
                getOrders().clear();
            } else {
                runOnUiThread(() -> showPayFailedToast(this));
            }
            ActivityHost bridge = jsBridge;
            if (bridge != null) {
                bridge.callJs(refreshAction,
                        new JSONObject().put(LookupHelper.lookup(""), success), OrderWebActivity::onRefreshResult);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onOrderListLoaded(boolean success, boolean finished, List<VipOrder> list) throws JSONException {
        getOrders().addAll(list);
        String json = new Gson().toJson(getOrders());
        ActivityHost bridge = jsBridge;
        if (bridge != null) {
            bridge.callJs(syncOrdersAction,
                    new JSONObject().put(LookupHelper.lookup(""), json),
                    OrderWebActivity::onSyncOrdersResult);
        }
        if (list.isEmpty()) {
            runOnUiThread(() -> showEmptyOrdersToast(this));
        }
    }

    public final void closePage() {
        onBackPressed();
    }

    public final void sendAppNameToJs() {
        try {
            ActivityHost bridge = jsBridge;
            if (bridge != null) {
                bridge.callJs(appNameAction,
                        new JSONObject()
                        .put(LookupHelper.lookup(""),
                        getResources().getString(R.string.app_name)), OrderWebActivity::onAppNameResult);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final CoroutineScope getService() {
        return (CoroutineScope) scopeLazy.getValue();
    }

    public final void initWebView() {
        TercelWebView view = webView;
        if (view != null) {
            view.setBrowserCallback(new PageStateClient(this));
        }
        WebSettings settings;
        if (view == null) {
            settings = null;
        } else {
            settings = view.getSettings();
        }
        if (settings != null) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        ActivityHost bridge = new ActivityHost();
        jsBridge = bridge;
        if (bridge != null) {
            bridge.setWebView(view);
            bridge.setActivity(this);
            bridge.setWebViewClient(view == null ? null : view.getTercelWebViewCient());
            bridge.setWebChromeClient(view != null ? view.getTercelWebChromeClient() : null);
            bridge.addJsInterface(LookupHelper.lookup(""),
                    AlexChaosPlugin.class);
            bridge.setCallHandler((action, params, callbackContext) -> handleJsCall(this, action, params, callbackContext));
            bridge.start();
        }
    }

    @Override
    public void onLoadFinished(boolean success) {
        runOnUiThread(() -> showRestoreToast(this));
    }

    public final void copyToClipboard(Context context, String text) {
        Object systemService = context.getSystemService(LookupHelper.lookup(""));
        ((ClipboardManager) systemService)
                .setPrimaryClip(ClipData.newPlainText(LookupHelper.lookup(""), text));
        ToastUtils.show(context, 2131887175);
    }

    public final List<VipOrder> getOrders() {
        return (List) orders.getValue();
    }

    public static final void onSyncOrdersResult(String result) {}

    public static final void onRefreshResult(String result) {}

    public static final void onAppNameResult(String result) {}

    @Override
    public int getLayoutId() {
        return 2131558441;
    }

    // Rethrows checked exceptions from code paths that cannot declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class PageStateClient extends DefaultWebClient {
        public Context context;

        public PageStateClient(Context context) {
            this.context = context;
        }

        public static final void hideProgress(OrderWebActivity activity) {
            LoadingView progress = OrderWebActivity.getProgressView(activity);
            if (progress != null) {
                progress.hide();
            }
            TextView hint = OrderWebActivity.getHintView(activity);
            if (hint != null) {
                hint.setVisibility(8);
            }
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            FrameLayout layout = OrderWebActivity.getProgressView(OrderWebActivity.this);
            if (layout != null) {
                OrderWebActivity activity = OrderWebActivity.this;
                layout.postDelayed(() -> hideProgress(activity), 1000L);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            LoadingView progress = OrderWebActivity.getProgressView(OrderWebActivity.this);
            if (progress != null) {
                progress.show();
            }
            TextView hint = OrderWebActivity.getHintView(OrderWebActivity.this);
            if (hint != null) {
                hint.setVisibility(0);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
