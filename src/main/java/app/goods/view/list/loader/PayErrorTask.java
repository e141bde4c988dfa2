package app.goods.view.list.loader;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.camera.wallpaper.LookupHelper;
import app.pay.callback.PayView;
import app.sampling.probe.SyncFacade;
import ui.loading.widget.overlay.AppContext;
import app.core.stats.report.EventTracker;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayErrorTask extends Lambda implements Function0 {

    // ======================== Constructor ========================

    public PayErrorTask(VipPurchaseManager facing, IAPCommonApi.IAPCallback payCallback, Context context) {
        super(0);
        this.facing = facing;
        this.payCallback = payCallback;
        this.context = context;
    }

    // ======================== Fields ========================

    public final VipPurchaseManager facing;
    public final IAPCommonApi.IAPCallback payCallback;
    public final Context context;

    // ======================== Function0 ========================

    /**
     * 支付错误
     */
    @Override
    public Object invoke() {
        onPayFailure();
        return Unit.INSTANCE;
    }

    // ======================== Methods ========================

    public final void onPayFailure() {
        String orderNo = facing.getServiceName();
        String pref = SyncFacade.impl.getString(LookupHelper.lookup(""), LookupHelper.lookup(""));
        String typeCode = LookupHelper.lookup(facing.isVipOnly() ? "" : "");
        String productId = facing.getSubject();
        String productName = facing.getRedirectUrl();
        String payload = VipPurchaseManager.access$getGoodsId(facing);
        double amount = VipPurchaseManager.access$parsePrice(facing, VipPurchaseManager.access$getGoodsId(facing));
        EventTracker.logEvent(LookupHelper.lookup(""), null, null, null, orderNo, typeCode, productId, null, null, pref, null, productName, LookupHelper.lookup(""), LookupHelper.lookup(""), payload, amount, 1422, null);
        IAPCommonApi.IAPCallback callback = payCallback;
        if (callback != null) {
            callback.onResult(IAPResult.fail(context.getString(R.string.and_remember)));
        }
        AppContext contextProvider = facing.getContextProvider();
        PayView cv = contextProvider instanceof PayView ? (PayView) contextProvider : null;
        if (cv != null) {
            cv.hideLoading();
        }
    }
}
