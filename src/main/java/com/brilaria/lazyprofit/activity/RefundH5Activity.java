/*
 * Hosts a web page in an LpWebView and, depending on the feature mode, either attaches plain page
 * clients or a JS bridge whose custom actions drive native order loading, payment, clipboard copy
 * and page exit. Actions from the page arrive in dispatchJsAction, which posts a handler for each
 * one to the UI thread. Fetch and refresh load VipOrder batches into one lazily created list and
 * send the whole list back to the page as JSON. A pay action looks up its order by id in that list
 * and passes it to the channel registry, with the submitting flag blocking repeat requests until a
 * result or failure clears it. Back navigation and a successful payment both empty the list.
 */
package com.brilaria.lazyprofit.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chaos.engine.js.builder.JSBuilder;
import app.web.bridge.CallbackContext;
import app.web.bridge.PluginResult;
import com.google.gson.Gson;
import com.brilaria.lazyprofit.bean.ReturnPageData;
import com.brilaria.lazyprofit.bean.VipOrder;
import com.brilaria.lazyprofit.view.WhiteProgressBar;
import com.brilaria.lazyprofit.web.LpWebView;

import java.util.Iterator;
import java.util.List;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONObject;

import app.core.internal.AppUtils;

import base.BaseBindingActivity;

import binding.ActivityBinding;

import common.StringRes;
import common.UrlConfig;
import app.calendar.VipStatusManager;
import common.ViewIds;

import config.AppSettings;
import config.FeatureFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import order.ChannelRegistry;
import order.OrderLoader;

import report.Logger;
import report.MoneyFormatter;
import report.WallpaperItem;

import repository.ChannelRegistryImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import strings.ByteStringHelper;

import webclient.ActivityChecker;
import webclient.WebChromeWrapper;
import webclient.WebClientCallback;
import webclient.WebClientWrapper;

public final class RefundH5Activity extends BaseBindingActivity<ActivityBinding> {
    /**
     * These names, keys and action strings are produced once at class load by
     * ByteStringHelper.decode; dispatchJsAction compares the action constants against the action
     * name sent by the page.
     */
    public static final String LOG_TAG = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String JS_EVENT_PAY_RESULT = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_SEND_STRING = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String JS_EVENT_ORDER_LIST = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_REFRESH = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_PAY = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_EXIT = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_COPY = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_FETCH = ByteStringHelper.decode(new byte[]{}, new byte[]{});
    /**
     * Built through the marker constructor, which ignores its argument and delegates to the
     * no-argument constructor.
     */
    public static final Placeholder EMPTY_HOLDER = new Placeholder(null);

    public TextView titleText;
    public WhiteProgressBar progressBar;
    public ChannelRegistry orderRefresher;
    // Set while a payment request is in progress so repeated pay actions are ignored
    public boolean submitting;
    public LpWebView webView;
    public JSBuilder jsBuilder;
    public TextView emptyView;
    public RelativeLayout containerLayout;
    /**
     * Filled on the first getOrders call by OrderListFactory and reused for the activity's
     * lifetime, so fetch, refresh, payment lookup, back navigation and payment success all read or
     * clear this one list.
     */
    public final Lazy ordersLazy = LazyKt.lazy(OrderListFactory.INSTANCE);
    /**
     * Chosen once in the constructor from the feature mode and loaded by setupWebView.
     */
    public String url;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    public Handler mainHandler;
    /**
     * Page-load listener used by both setup paths; each path wraps it in its own WebClientWrapper.
     */
    public final WebClientCallback webClient;

    public RefundH5Activity() {
        String pageUrl;
        // Mode 0 uses the configured URL, with null turned into an empty string so the field is
        // never null. Any other mode uses the app's default URL, and setupWebView then also builds
        // the JS bridge for it.
        if (FeatureFlags.INSTANCE.getMode() == 0) {
            pageUrl = UrlConfig.INSTANCE.get().getUrl();
            if (pageUrl == null) {
                pageUrl = "";
            }
        } else {
            pageUrl = AppSettings.INSTANCE.getDefaultUrl();
        }
        this.url = pageUrl;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.webClient = new WebClientCallback() {
            // Runs after the delay set in onPageFinished. It hides the progress bar and sets the
            // empty view to GONE (8), undoing what onPageStarted showed. Both views are
            // null-checked because findViewById in bindViews can return null.
            public static final void hideLoading(RefundH5Activity activity) {
                Intrinsics.checkNotNullParameter(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                WhiteProgressBar whiteProgressBar = RefundH5Activity.getProgressBar(activity);
                if (whiteProgressBar != null) {
                    whiteProgressBar.hide();
                }
                TextView textView = RefundH5Activity.getEmptyView(activity);
                if (textView != null) {
                    textView.setVisibility(8);
                }
            }

            // Shows the progress bar and makes the empty view VISIBLE (0) each time a page load
            // starts.
            @Override
            public void onPageStarted(String str, WebView view) {
                Intrinsics.checkNotNullParameter(str, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullParameter(view, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                WhiteProgressBar whiteProgressBar = RefundH5Activity.getProgressBar(RefundH5Activity.this);
                if (whiteProgressBar != null) {
                    whiteProgressBar.show();
                }
                TextView textView = RefundH5Activity.getEmptyView(RefundH5Activity.this);
                if (textView != null) {
                    textView.setVisibility(0);
                }
            }

            // The progress bar also serves as the View that posts the delayed hide, so no hide is
            // scheduled if it was never found. The 1000 ms delay keeps the loading state on screen
            // for one second after the page reports it has finished.
            @Override
            public void onPageFinished(String str) {
                Intrinsics.checkNotNullParameter(str, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                FrameLayout layout = RefundH5Activity.getProgressBar(RefundH5Activity.this);
                if (layout != null) {
                    RefundH5Activity activity = RefundH5Activity.this;
                    layout.postDelayed(() -> hideLoading(activity), 1000L);
                }
            }

            // Returns false for every URL, so this callback never claims a navigation for itself.
            @Override
            public boolean shouldOverrideUrl(String str) {
                Intrinsics.checkNotNullParameter(str, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // Only checks its arguments, so after a load error the progress bar and empty view
            // stay as they are.
            @Override
            public void onError(int i, String str, String str2) {
                Intrinsics.checkNotNullParameter(str, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullParameter(str2, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            }
        };
    }

    /**
     * Empty holder type; the constructor that takes a marker ignores it and delegates to the
     * no-argument constructor.
     */
    public static final class Placeholder {

        public Placeholder() {
        }

        public Placeholder(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    /**
     * Rethrows any Throwable without declaring it, by casting it to an inferred unchecked type.
     * Callers write throw sneakyThrow(th) so the compiler treats the path as ending, and checked
     * JSON exceptions pass out unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public void onPreCreate(Bundle bundle) {
    }

    /**
     * Static accessors like this one let the local callback classes reach the activity's fields.
     * Callers null-check the builder because onDestroy sets it to null.
     */
    public static final JSBuilder getJsBuilder(RefundH5Activity refundH5Activity) {
        return refundH5Activity.jsBuilder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the bridge and dropping the reference means that late order-load or payment
        // callbacks find a null builder and skip their JS calls instead of using a destroyed one.
        if (this.jsBuilder != null) {
            JSBuilder jSBuilder = this.jsBuilder;
            Intrinsics.checkNotNull(jSBuilder);
            jSBuilder.destroy();
            this.jsBuilder = null;
        }
    }

    /**
     * No-op ValueCallback target, so replies from the page to sendStringToJs are ignored.
     */
    public static final void onJsResult(String str) {
    }

    @Override
    public void initViews(ActivityBinding activityBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activityBinding, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        // bindViews runs before setupWebView so the progress bar and empty view references exist
        // before loadUrl starts firing page callbacks that read them. The event report is sent
        // only after both steps.
        bindViews();
        setupWebView();
        new WallpaperItem().setEvent(ByteStringHelper.decode(new byte[]{}, new byte[]{})).build().send();
    }

    @Override
    public ActivityBinding createBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        ActivityBinding actBinding = ActivityBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(actBinding, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        return actBinding;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after webView has been assigned, because setWebView reads the field at this point.
     * The chained calls attach the wrapped page client, a chrome client, one named plugin, and a
     * listener that forwards every page action to dispatchJsAction, and buider() finishes the
     * setup.
     */
    public final void initJsBridge() {
        JSBuilder jSBuilderMyBuilder = new JSBuilder();
        this.jsBuilder = jSBuilderMyBuilder;
        jSBuilderMyBuilder.setWebView(this.webView);
        jSBuilderMyBuilder.setActivity(this);
        jSBuilderMyBuilder.setWebViewClient(new WebClientWrapper(this.webClient)).setWebViewChrome(new WebChromeWrapper()).registerChaosPlugIn(ByteStringHelper.decode(new byte[]{}, new byte[]{}), AlexChaosPlugin.class).addCustomActionListener((action, params, callbackContext) -> dispatchJsAction(this, action, params, callbackContext)).buider();
    }

    /**
     * Creates the web view and adds it to the binding's container at MATCH_PARENT (-1) in both
     * dimensions. It lets media play without a user gesture and attaches clients according to the
     * mode before loading url.
     */
    public final void setupWebView() {
        LpWebView createdView = ActivityChecker.INSTANCE.get().create(this);
        this.webView = createdView;
        if (createdView != null) {
            createdView.setLifecycleOwner(this);
        }
        ((ActivityBinding) getBinding()).container.addView(this.webView, new RelativeLayout.LayoutParams(-1, -1));
        LpWebView lpWebView = this.webView;
        WebSettings webSetting = lpWebView != null ? lpWebView.getSettings() : null;
        if (webSetting != null) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        // Only non-zero modes get the JS bridge and a ChannelRegistryImpl. In mode 0,
        // orderRefresher stays null and jsBuilder is never created, so fetch and refresh load
        // nothing and sendStringToJs sends nothing.
        if (FeatureFlags.INSTANCE.getMode() != 0) {
            initJsBridge();
            this.orderRefresher = new ChannelRegistryImpl();
        } else {
            LpWebView clientView = this.webView;
            if (clientView != null) {
                clientView.setCustomWebViewClient(new WebClientWrapper(this.webClient));
            }
            LpWebView chromeView = this.webView;
            if (chromeView != null) {
                chromeView.setCustomWebChromeClient(new WebChromeWrapper());
            }
        }
        // The page is loaded last so the clients, and in bridged mode the bridge, are attached
        // before the first page callback.
        WebView loadView = this.webView;
        if (loadView != null) {
            loadView.loadUrl(this.url);
        }
    }

    public static final Handler getMainHandler(RefundH5Activity refundH5Activity) {
        return refundH5Activity.mainHandler;
    }

    @Override
    public void onBackPressed() {
        // The order list is cleared on every back action, including steps back through page
        // history, so later fetches and payments start from an empty list. For example, pressing
        // back after ten orders have loaded makes a pay request for any of them take the
        // order-not-found branch until orders are fetched again.
        getOrders().clear();
        LpWebView view = this.webView;
        // Steps back through the page's history while it can, and finishes the activity only when
        // there is no history left.
        if (view != null && view.canGoBack()) {
            WebView backView = this.webView;
            if (backView != null) {
                backView.goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * Entry point for every custom action from the page: it matches the action, posts that
     * action's handler to the UI thread and acknowledges the caller. A null action skips matching.
     * A non-null callbackContext gets an OK result, and the method returns the same fixed string
     * whether or not any action matched, so the page cannot tell an unknown action from a handled
     * one.
     */
    public static final String dispatchJsAction(RefundH5Activity refundH5Activity, String action, JSONObject jsonArg, CallbackContext callbackContext) {
        Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        String jsActionName = action;
        JSONObject jsonParams = jsonArg;
        if (jsActionName != null) {
            int hashCode = jsActionName.hashCode();
            // The switch is on hashCode and each branch then confirms with equals, so strings that
            // share a hash stay apart. Each case label must equal the hashCode of the constant
            // tested under it, or that branch can never run.
            switch (hashCode) {
                case -1852246256:
                    if (jsActionName.equals(ACTION_REFRESH))
                        refundH5Activity.runOnUiThread(() -> refreshOrders(refundH5Activity));
                    break;
                case -1326349497:
                    if (jsActionName.equals(ACTION_EXIT))
                        refundH5Activity.runOnUiThread(() -> closePage(refundH5Activity));
                    break;
                case -97883237:
                    if (jsActionName.equals(ACTION_FETCH))
                        refundH5Activity.runOnUiThread(() -> fetchOrders(refundH5Activity));
                    break;
                case 1527777674:
                    // Only the copy and pay handlers capture the params object; the other handlers
                    // take no input from the page.
                    if (jsActionName.equals(ACTION_COPY))
                        refundH5Activity.runOnUiThread(() -> copyFromJson(jsonParams, refundH5Activity));
                    break;
                case 2060016590:
                    // The flag is set here, before the handler is posted, so a second pay action
                    // that arrives before startPayment runs is dropped. It is cleared by the
                    // payment-failed path, the success path, or the order-not-found branch.
                    if (jsActionName.equals(ACTION_PAY) && !refundH5Activity.submitting) {
                        refundH5Activity.submitting = true;
                        refundH5Activity.runOnUiThread(() -> startPayment(jsonParams, refundH5Activity));
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        if (callbackContext != null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, ByteStringHelper.decode(new byte[]{}, new byte[]{})));
        }
        String success = ByteStringHelper.decode(new byte[]{}, new byte[]{});
        return success;
    }

    /**
     * Sends the page's exit action through the same back logic, so it may only step back in web
     * history instead of closing the activity.
     */
    public static final void closePage(RefundH5Activity refundH5Activity) {
        Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), LOG_TAG);
        refundH5Activity.goBack();
    }

    public static final TextView getEmptyView(RefundH5Activity refundH5Activity) {
        return refundH5Activity.emptyView;
    }

    /**
     * Raw List accessor that lets local callback classes reach the shared orders.
     */
    public static final List getOrderList(RefundH5Activity refundH5Activity) {
        return refundH5Activity.getOrders();
    }

    /**
     * Lets the payment callbacks reset the guard against repeat submits.
     */
    public static final void setSubmitting(RefundH5Activity refundH5Activity, boolean z) {
        refundH5Activity.submitting = z;
    }

    public static final WhiteProgressBar getProgressBar(RefundH5Activity refundH5Activity) {
        return refundH5Activity.progressBar;
    }

    /**
     * Loads the next batch through orderRefresher and appends it, keeping the orders already held,
     * unlike refreshOrders. It does nothing when orderRefresher is null. The ChannelRegistry field
     * is used here as an OrderLoader.
     */
    public static final void fetchOrders(RefundH5Activity refundH5Activity) {
        Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), LOG_TAG);
        OrderLoader orderLoader = refundH5Activity.orderRefresher;
        if (orderLoader != null) {
            // Success callback for a fetch: it appends the batch, pushes the full list to the
            // page, and reports an empty batch.
            final class FetchOrdersCallback extends Lambda implements Function1 {
                public FetchOrdersCallback() {
                    super(1);
                }

                public static final void showNoMoreOrders(RefundH5Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Toast.makeText(activity, AppUtils.getContext().getString(StringRes.no_more_orders), 1).show();
                }

                public static final void onJsResult(String str) {
                }

                @Override
                public Object invoke(Object obj) {
                    onLoaded((ReturnPageData) obj);
                    return Unit.INSTANCE;
                }

                public final void onLoaded(ReturnPageData<VipOrder> data) {
                    try {
                        Intrinsics.checkNotNullParameter(data, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                        Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                        // The batch is appended first and then the whole list is serialized, so
                        // the page receives every order held so far. For example, a first batch of
                        // 10 and a second of 5 send 10 orders and then 15.
                        RefundH5Activity.getOrderList(refundH5Activity).addAll(data.getDataList());
                        String ordersJson = new Gson().toJson(RefundH5Activity.getOrderList(refundH5Activity));
                        JSBuilder builder = RefundH5Activity.getJsBuilder(refundH5Activity);
                        if (builder != null) {
                            // The Gson output goes to the page as one string value inside a
                            // JSONObject, not as a nested JSON array.
                            JSONObject jSONObject = new JSONObject().put(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ordersJson);
                            ValueCallback callback = (ValueCallback<String>) FetchOrdersCallback::onJsResult;
                            builder.callJsCustomAction(ByteStringHelper.decode(new byte[]{}, new byte[]{}), jSONObject, callback);
                        }
                        // An empty batch added nothing. The toast is posted through runOnUiThread,
                        // which also works if the loader calls back off the UI thread.
                        if (data.getDataList().isEmpty()) {
                            RefundH5Activity activity = refundH5Activity;
                            activity.runOnUiThread(() -> showNoMoreOrders(activity));
                        }
                    } catch (Throwable th) {
                        // Any failure, including a JSONException from put, is rethrown to the
                        // loader unchanged.
                        throw sneakyThrow(th);
                    }
                }

                private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                    throw (T) th;
                }
            }
            // Failure callback: it shows the loader's message as a long toast (duration 1) and
            // leaves the order list as it was.
            final class FetchErrorCallback extends Lambda implements Function1 {
                public FetchErrorCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onError((String) obj);
                    return Unit.INSTANCE;
                }

                public final void onError(String message) {
                    Intrinsics.checkNotNullParameter(message, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Toast.makeText(refundH5Activity, message, 1).show();
                }
            }
            orderLoader.loadOrders(new FetchOrdersCallback(), new FetchErrorCallback());
        }
    }

    /**
     * The first call creates the list through OrderListFactory, and every later call returns that
     * same instance.
     */
    public final List<VipOrder> getOrders() {
        return (List) ordersLazy.getValue();
    }

    public static final void refreshOrders(RefundH5Activity refundH5Activity) {
        Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), LOG_TAG);
        // The list is cleared before the reload so the page receives only the fresh results. For
        // example, 15 held orders followed by a reload returning 10 sends the page 10.
        refundH5Activity.getOrders().clear();
        OrderLoader orderLoader = refundH5Activity.orderRefresher;
        if (orderLoader != null) {
            // Same success handling as in fetchOrders; only the toast shown for an empty result
            // differs.
            final class RefreshOrdersCallback extends Lambda implements Function1 {
                public RefreshOrdersCallback() {
                    super(1);
                }

                public static final void showEmptyMessage(RefundH5Activity activity) {
                    Intrinsics.checkNotNullParameter(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Toast.makeText(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}), 1).show();
                }

                public static final void onJsResult(String str) {
                }

                @Override
                public Object invoke(Object obj) {
                    onLoaded((ReturnPageData) obj);
                    return Unit.INSTANCE;
                }

                public final void onLoaded(ReturnPageData<VipOrder> data) {
                    try {
                        Intrinsics.checkNotNullParameter(data, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                        Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                        RefundH5Activity.getOrderList(refundH5Activity).addAll(data.getDataList());
                        String ordersJson = new Gson().toJson(RefundH5Activity.getOrderList(refundH5Activity));
                        JSBuilder builder = RefundH5Activity.getJsBuilder(refundH5Activity);
                        if (builder != null) {
                            JSONObject jSONObject = new JSONObject().put(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ordersJson);
                            ValueCallback callback = (ValueCallback<String>) RefreshOrdersCallback::onJsResult;
                            builder.callJsCustomAction(ByteStringHelper.decode(new byte[]{}, new byte[]{}), jSONObject, callback);
                        }
                        if (data.getDataList().isEmpty()) {
                            RefundH5Activity activity = refundH5Activity;
                            activity.runOnUiThread(() -> showEmptyMessage(activity));
                        }
                    } catch (Throwable th) {
                        throw sneakyThrow(th);
                    }
                }

                private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                    throw (T) th;
                }
            }
            final class RefreshErrorCallback extends Lambda implements Function1 {
                public RefreshErrorCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onError((String) obj);
                    return Unit.INSTANCE;
                }

                public final void onError(String message) {
                    Intrinsics.checkNotNullParameter(message, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Toast.makeText(refundH5Activity, message, 1).show();
                }
            }
            orderLoader.reloadOrders(new RefreshOrdersCallback(), new RefreshErrorCallback());
        }
        // Runs right after the reload is requested, without waiting for its result, and also when
        // orderRefresher is null.
        refundH5Activity.sendStringToJs();
    }

    /**
     * Handles a pay action on the UI thread. It reads the payment fields from a nested object in
     * params, finds the matching order in the shared list, and hands it to the channel registry
     * together with a result callback. A missing nested object makes getJSONObject throw, and that
     * exception is rethrown. Missing string fields read as empty strings, and a missing or
     * non-numeric mode reads as 0.
     */
    public static final void startPayment(JSONObject jSONObject, RefundH5Activity refundH5Activity) {
        try {
            Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            String message = ByteStringHelper.decode(new byte[]{}, new byte[]{});
            String tag = LOG_TAG;
            Logger.d(message, tag);
            JSONObject jSONObjectMyJSONObject = jSONObject.getJSONObject(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            String orderId = jSONObjectMyJSONObject.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            String payType = jSONObjectMyJSONObject.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            String payChannel = jSONObjectMyJSONObject.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            int payMode = jSONObjectMyJSONObject.optInt(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            String scene = jSONObjectMyJSONObject.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            String extraInfo = jSONObjectMyJSONObject.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}) + jSONObject
                    + ByteStringHelper.decode(new byte[]{}, new byte[]{}) + orderId
                    + ByteStringHelper.decode(new byte[]{}, new byte[]{})
                    + refundH5Activity.getOrders().size(), tag);
            // Linear search for the first order whose id equals orderId, using a null-safe
            // comparison. For example, with orders A and B and id B, the search stops at B; with
            // id C it runs out and next is null.
            Iterator<VipOrder> it = refundH5Activity.getOrders().iterator();
            Object next;
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!Intrinsics.areEqual(((VipOrder) next).getOrderId(), orderId));
            VipOrder order = (VipOrder) next;
            if (order != null) {
                new MoneyFormatter().setCurrency(ByteStringHelper.decode(new byte[]{}, new byte[]{}))
                        .setAmount(order.getPrice()).build().format();
                ChannelRegistry channelRegistry = refundH5Activity.orderRefresher;
                if (channelRegistry != null) {
                    Intrinsics.checkNotNullExpressionValue(payType, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Intrinsics.checkNotNullExpressionValue(payChannel, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Intrinsics.checkNotNullExpressionValue(scene, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    Intrinsics.checkNotNullExpressionValue(extraInfo, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                    // Receives a success flag and a message from placeOrder; only the flag decides
                    // what happens next.
                    final class PayResultCallback extends Lambda implements Function2 {
                        public PayResultCallback() {
                            super(2);
                        }

                        /**
                         * Asks for the VIP status to be refreshed; onPaySuccess runs this one
                         * second after a successful payment.
                         */
                        public static final void refreshUser() {
                            VipStatusManager.INSTANCE.refreshVipStatus(true);
                        }

                        /**
                         * Clears the guard before the toast so the page can start another payment
                         * at once.
                         */
                        public static final void showPayFailed(RefundH5Activity activity) {
                            Intrinsics.checkNotNullParameter(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                            // Allow the page to start another payment after a failed one
                            RefundH5Activity.setSubmitting(activity, false);
                            Toast.makeText(activity, AppUtils.getContext().getString(StringRes.payment_failed), 1).show();
                        }

                        public static final void onJsResult(String str) {
                        }

                        /**
                         * Queues the VIP refresh on the main looper, then shows a toast, resets
                         * the guard, empties the orders and finishes. The queued refresh is not
                         * tied to the activity, so it still runs after finish.
                         */
                        public static final void onPaySuccess(RefundH5Activity activity) {
                            Intrinsics.checkNotNullParameter(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                            RefundH5Activity.getMainHandler(activity).postDelayed(PayResultCallback::refreshUser, 1000L);
                            Toast.makeText(activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}), 1).show();
                            RefundH5Activity.setSubmitting(activity, false);
                            RefundH5Activity.getOrderList(activity).clear();
                            activity.finish();
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            onResult((Boolean) obj, (String) obj2);
                            return Unit.INSTANCE;
                        }

                        public final void onResult(boolean z, String resultMessage) {
                            try {
                                Logger.i(ByteStringHelper.decode(new byte[]{}, new byte[]{}) + z,
                                        ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                                RefundH5Activity activity = refundH5Activity;
                                // The success or failure UI is posted first, and the page is then
                                // told the boolean outcome under a fixed key. If onDestroy has
                                // already cleared the bridge, the message to the page is skipped.
                                activity.runOnUiThread(z ? (() -> onPaySuccess(activity)) : () -> showPayFailed(activity));
                                JSBuilder builder = RefundH5Activity.getJsBuilder(refundH5Activity);
                                if (builder != null) {
                                    JSONObject resultObject = new JSONObject()
                                            .put(ByteStringHelper.decode(new byte[]{}, new byte[]{}), z);
                                    ValueCallback callback = (ValueCallback<String>) PayResultCallback::onJsResult;
                                    builder.callJsCustomAction(ByteStringHelper.decode(new byte[]{}, new byte[]{}), resultObject, callback);
                                }
                            } catch (Throwable th) {
                                throw sneakyThrow(th);
                            }
                        }

                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                            throw (T) th;
                        }
                    }
                    // The mode read from params is passed as an int. Both result paths of the
                    // callback reset submitting.
                    channelRegistry.placeOrder(order, payType, payChannel, scene, payMode, extraInfo, new PayResultCallback());
                }
            } else {
                // An unknown order id clears the guard at once so the page can retry, and shows
                // the payment-failed toast.
                refundH5Activity.submitting = false;
                refundH5Activity.runOnUiThread(() -> showPaymentFailed(refundH5Activity));
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Takes the text from the app-wide context and shows the toast on the activity.
     */
    public static final void showPaymentFailed(RefundH5Activity refundH5Activity) {
        Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        Toast.makeText(refundH5Activity, AppUtils.getContext().getString(StringRes.payment_failed), 1).show();
    }

    /**
     * Click handler for the back button registered in bindViews.
     */
    public static final void onBackClick(RefundH5Activity refundH5Activity, View view) {
        Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        refundH5Activity.goBack();
    }

    /**
     * The exit action, the back button and the hardware back key all go through onBackPressed, so
     * each one clears the orders.
     */
    public final void goBack() {
        onBackPressed();
    }

    /**
     * Reads a string from a nested object in params and copies it. A missing nested object throws
     * and is rethrown, while a missing string copies an empty one.
     */
    public static final void copyFromJson(JSONObject jSONObject, RefundH5Activity refundH5Activity) {
        try {
            Intrinsics.checkNotNullParameter(refundH5Activity, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
            refundH5Activity.copyToClipboard(refundH5Activity, jSONObject.getJSONObject(ByteStringHelper.decode(new byte[]{}, new byte[]{})).optString(ByteStringHelper.decode(new byte[]{}, new byte[]{})));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Looks up the clipboard service by name. The non-null check throws if no service is returned,
     * before the cast to ClipboardManager.
     */
    public final void copyToClipboard(Context context, String text) {
        Object systemService = context.getSystemService(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNull(systemService, ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(ByteStringHelper.decode(new byte[]{}, new byte[]{}), text));
        Toast.makeText(this, AppUtils.getContext().getString(StringRes.copy_success), 1).show();
    }

    /**
     * Sends the refund notice text from resources to the page under a fixed key. With no bridge,
     * as in mode 0 or after onDestroy, nothing is sent.
     */
    public final void sendStringToJs() {
        try {
            JSBuilder jSBuilderMyBuilder = this.jsBuilder;
            if (jSBuilderMyBuilder != null) {
                JSONObject jSONObject = new JSONObject();
                String text = getResources().getString(StringRes.refund_notice);
                JSONObject jSONObjectMyJSONObject = jSONObject.put(ByteStringHelper.decode(new byte[]{}, new byte[]{}), text);
                ValueCallback callback = (ValueCallback<String>) RefundH5Activity::onJsResult;
                jSBuilderMyBuilder.callJsCustomAction(ACTION_SEND_STRING, jSONObjectMyJSONObject, callback);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The results of findViewById are stored as they are, and the web page callbacks null-check
     * them before use.
     */
    public final void bindViews() {
        this.titleText = (TextView) findViewById(ViewIds.title_text);
        this.containerLayout = (RelativeLayout) findViewById(ViewIds.container_layout);
        this.progressBar = (WhiteProgressBar) findViewById(ViewIds.progress_bar);
        this.emptyView = (TextView) findViewById(ViewIds.empty_view);
        findViewById(ViewIds.back_button).setOnClickListener(view -> onBackClick(this, view));
        RelativeLayout layout = this.containerLayout;
        // The container layout starts hidden (GONE, 8); setupWebView places the web view in the
        // binding's container.
        if (layout != null) {
            layout.setVisibility(8);
        }
    }
}
