package app.goods.view.list.loader;

import android.content.Context;
import android.os.Message;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.camera.wallpaper.LookupHelper;
import vip.sdk.account.VipManager;
import app.goods.view.list.Strings2;
import app.pay.callback.PayView;
import app.sampling.probe.SyncFacade;
import ui.loading.widget.overlay.AppContext;
import app.core.stats.report.EventTracker;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaySuccessTask extends Lambda implements Function0 {

    // ======================== Constructor ========================

    public PaySuccessTask(boolean z, Context context, String str, VipPurchaseManager facing, IAPCommonApi.IAPCallback payCallback) {
        super(0);
        this.forceVip = z;
        this.context = context;
        this.orderId = str;
        this.facing = facing;
        this.payCallback = payCallback;
    }

    // ======================== Fields ========================

    public final boolean forceVip;
    public final Context context;
    public final String orderId;
    public final VipPurchaseManager facing;
    public final IAPCommonApi.IAPCallback payCallback;

    // ======================== Function0 ========================

    /**
     * 支付成功
     */
    @Override
    public Object invoke() {
        onPaySuccess();
        return Unit.INSTANCE;
    }

    // ======================== Methods ========================

    public final void onPaySuccess() {
        if (forceVip) {
            Strings2.INSTANCE.applyStyle(context, orderId);
            VipPurchaseManager.PayListener listener = facing.getListener();
            if (listener != null) listener.onOrderCreated(orderId);
        }
        String orderNo = facing.getServiceName();
        String pref = SyncFacade.impl.getString(LookupHelper.lookup(""), LookupHelper.lookup(""));
        String typeCode = LookupHelper.lookup(facing.isVipOnly() ? "" : "");
        String productId = facing.getSubject();
        String productName = facing.getRedirectUrl();
        String payload = VipPurchaseManager.access$getGoodsId(facing);
        double amount = VipPurchaseManager.access$parsePrice(facing, VipPurchaseManager.access$getGoodsId(facing));
        EventTracker.logEvent(LookupHelper.lookup(""), null, null, null, orderNo, typeCode, productId, null, null, pref, null, productName, LookupHelper.lookup(""), LookupHelper.lookup(""), payload, amount, 1422, null);
        VipManager.INSTANCE.setVip(true);
        Message message = Message.obtain();
        message.arg1 = 1000;
        message.arg2 = 1;
        VipPurchaseManager.access$getPollHandler(facing).sendMessage(message);
        IAPCommonApi.IAPCallback callback = payCallback;
        if (callback != null) {
            callback.onResult(IAPResult.success());
        }
        AppContext contextProvider = facing.getContextProvider();
        PayView cv = contextProvider instanceof PayView ? (PayView) contextProvider : null;
        if (cv != null) {
            cv.showPaySuccess();
        }
    }
}
