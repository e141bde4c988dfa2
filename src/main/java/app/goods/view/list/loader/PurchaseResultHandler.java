/*
 * Kotlin one-argument function object that handles an IAP purchase result for a
 * VipPurchaseManager. When invoked with a server order id, it logs a tracking event built from the
 * manager's current fields plus that id. It then reports a failed IAPResult to the optional
 * callback. Finally, it hides the loading indicator if the manager's context provider is a
 * PayView.
 */
package app.goods.view.list.loader;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.camera.wallpaper.LookupHelper;

import app.core.stats.report.EventTracker;
import app.pay.callback.PayView;
import ui.loading.widget.overlay.AppContext;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.sampling.probe.SyncFacade;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final VipPurchaseManager facing;
    public final IAPCommonApi.IAPCallback callback;

    @Override
    public Object invoke(Object token) {
        // The argument is cast to String, so passing any other type throws ClassCastException
        // before anything is logged.
        handle((String) token);
        // Function1 must return a value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }

    public final void handle(String serverOrderId) {
        String goodsId = facing.getServiceName();
        String placementId = SyncFacade.impl.getString(LookupHelper.lookup("DRpxNgoG"), LookupHelper.lookup("hMm4stfZPHAF"));
        String testMode = LookupHelper.lookup(facing.isVipOnly() ? "JwNLJhk=" : "Jg9XMB8ABg==");
        String orderId = facing.getSubject();
        String channel = facing.getRedirectUrl();
        String key = VipPurchaseManager.access$getGoodsId(facing);
        // The price is parsed from the same goods id that is logged as the key.
        double price = VipPurchaseManager.access$parsePrice(facing, VipPurchaseManager.access$getGoodsId(facing));

        EventTracker.logEvent(LookupHelper.lookup("MQtAOAgPHg=="), null, null, null, goodsId, testMode, orderId, null, null, placementId, null, channel, LookupHelper.lookup("IAZQJQwY"), serverOrderId, key, price, 1422, null);

        // With a null callback no result is delivered, but the event is still logged and loading
        // still hidden.
        if (callback != null) {
            callback.onResult(IAPResult.fail(LookupHelper.lookup("BwtQOQgF")));
        }

        AppContext contextProvider = facing.getContextProvider();
        // A null provider, or one that is not a PayView, leaves the loading indicator untouched.
        PayView payView = contextProvider instanceof PayView ? (PayView) contextProvider : null;
        if (payView != null) {
            payView.hideLoading();
        }
    }

    public PurchaseResultHandler(VipPurchaseManager facing, IAPCommonApi.IAPCallback callback) {
        // Arity 1 matches the single parameter of Function1.
        super(1);
        this.facing = facing;
        this.callback = callback;
    }
}
