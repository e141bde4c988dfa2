package app.goods.view.list.loader;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import java.util.Arrays;

import app.camera.wallpaper.LookupHelper;
import ui.loading.widget.overlay.AppContext;
import app.pay.callback.PayView;
import app.install.dialog.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import app.core.internal.AppUtils;
import app.billing.callback.FailureCallback;

public final class PayFailureHandler implements FailureCallback {

    // ======================== Constructor ========================

    public PayFailureHandler(IAPCommonApi.IAPCallback payCallback, Context context, VipPurchaseManager facing) {
        this.payCallback = payCallback;
        this.context = context;
        this.facing = facing;
    }

    // ======================== Fields ========================

    public final IAPCommonApi.IAPCallback payCallback;
    public final Context context;
    public final VipPurchaseManager facing;

    // ======================== FailureCallback ========================

    /**
     * 失败
     */
    @Override
    public void onFail() {
        IAPCommonApi.IAPCallback callback = payCallback;
        if (callback != null) {
            callback.onResult(IAPResult.fail(LookupHelper.lookup("")));
        }
        AppContext contextProvider = facing.getContextProvider();
        PayView cv = contextProvider instanceof PayView ? (PayView) contextProvider : null;
        if (cv != null) {
            cv.hideLoading();
        }
    }

    /**
     * 失败 + Toast
     */
    @Override
    public void onFailWithToast() {
        Context ctx = AppUtils.getContext();
        StringCompanionObject placement = StringCompanionObject.INSTANCE;
        String msg = String.format(AppUtils.getContext().getString(R.string.where), Arrays.copyOf(new Object[]{AppUtils.getContext().getString(R.string.besides)}, 1));
        Intrinsics.checkNotNullExpressionValue(msg, LookupHelper.lookup(""));
        ToastUtils.showToastAsync(ctx, msg);
        IAPCommonApi.IAPCallback callback = payCallback;
        if (callback != null) {
            callback.onResult(IAPResult.fail(context.getString(R.string.where)));
        }
        AppContext contextProvider = facing.getContextProvider();
        PayView cv = contextProvider instanceof PayView ? (PayView) contextProvider : null;
        if (cv != null) {
            cv.hideLoading();
        }
    }
}
