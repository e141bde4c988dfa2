package app.goods.view.list.loader;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.camera.wallpaper.LookupHelper;

import app.goods.context.report.Reporter;
import app.pay.callback.PayView;
import ui.loading.widget.overlay.AppContext;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.sampling.probe.SyncFacade;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final Facing facing;
    public final IAPCommonApi.IAPCallback callback;

    @Override
    public Object invoke(Object token) {
        handle((String) token);
        return Unit.INSTANCE;
    }

    /**
     * Runs with the server order id once it is known, reports the payment, then fails the caller's
     * callback and refreshes any pay view.
     */
    public final void handle(String serverOrderId) {
        String goodsId = facing.getGoodsId();
        String placementId = SyncFacade.impl.getString(LookupHelper.lookup("DRpxNgoG"), LookupHelper.lookup("hMm4stfZPHAF"));
        String testMode = LookupHelper.lookup(facing.isTestMode() ? "JwNLJhk=" : "Jg9XMB8ABg==");
        String orderId = facing.getOrderId();
        String channel = facing.getChannel();
        String key = Facing.readKey(facing);
        // The amount is computed from the same key that is reported alongside it.
        double price = Facing.computeAmount(facing, Facing.readKey(facing));

        Reporter.reportPayment(LookupHelper.lookup("MQtAOAgPHg=="), null, null, null, goodsId, testMode, orderId, null, null, placementId, null, channel, LookupHelper.lookup("IAZQJQwY"), serverOrderId, key, price, 1422, null);

        // The callback is optional; when null, only the report and refresh happen.
        if (callback != null) {
            callback.onResult(IAPResult.fail(LookupHelper.lookup("BwtQOQgF")));
        }

        AppContext contextProvider = facing.getContextProvider();
        // Only a provider that is also a PayView gets refreshed; any other provider is left alone.
        PayView payView = contextProvider instanceof PayView ? (PayView) contextProvider : null;
        if (payView != null) {
            payView.refresh();
        }
    }

    public PurchaseResultHandler(Facing facing, IAPCommonApi.IAPCallback callback) {
        super(1);
        this.facing = facing;
        this.callback = callback;
    }
}
