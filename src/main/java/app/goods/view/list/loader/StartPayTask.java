/*
 * Coroutine body written as a state machine. On its first step it checks the network, then
 * switches to the IO dispatcher to fetch an order string. When that result arrives, directly or on
 * resume, it passes the order to the Alipay handler. The handler's three outcomes are forwarded to
 * PayManager. Each earlier failure shows a toast and, when a callback is present, reports a failed
 * IAPResult through it.
 */
package app.goods.view.list.loader;

import android.app.Activity;
import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.calendar.VipApi;
import app.core.internal.AppUtils;
import app.install.dialog.ToastUtils;
import app.media.store.cache.ScreenUtils;
import app.payment.core.PayManager;
import app.share.pay.AlipayHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts paying for a goods: asks the VIP server for an order on the IO dispatcher, then hands the
 * order to the pay SDK; the pay result reaches the page through PayManager.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StartPayTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // 0 before the first step and 1 while waiting for the order; resuming in any other state
    // throws.
    public int label;
    public final Context context;
    public final IAPCommonApi.IAPCallback callback;
    public final VipPurchaseManager manager;
    public final int payMode;
    public final boolean payable;
    public final String goodsId;
    public final String bindGoodsId;
    public final boolean hasBindGoods;

    public StartPayTask(Context context, IAPCommonApi.IAPCallback callback, VipPurchaseManager manager, int payMode,
            boolean payable, String goodsId, String bindGoodsId, boolean hasBindGoods, Continuation<? super StartPayTask> completion) {
        // Arity 2 matches the Function2 that callers launch.
        super(2, (Continuation) completion);
        this.context = context;
        this.callback = callback;
        this.manager = manager;
        this.payMode = payMode;
        this.payable = payable;
        this.goodsId = goodsId;
        this.bindGoodsId = bindGoodsId;
        this.hasBindGoods = hasBindGoods;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        String order;
        try {
            if (label == 0) {
                // Rethrows when the coroutine was started with a failure; the catch below turns it
                // into fail.
                ResultKt.throwOnFailure(result);
                if (!ScreenUtils.isNetworkAvailable(context)) {
                    fail();
                    return Unit.INSTANCE;
                }
                // Set before withContext, so the resumed call lands in the label 1 branch and
                // reads the order from result.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(),
                        new PurchaseSuspendLambda(goodsId, 1, false, hasBindGoods ? bindGoodsId : null, null), this);
                // On suspension this returns at once; invokeSuspend runs again later with the
                // order string, or a failure, as result.
                if (result == suspended) {
                    return suspended;
                }
            } else if (label == 1) {
                ResultKt.throwOnFailure(result);
            } else {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Both paths reach here: label 0 when withContext returned at once, label 1 after
            // resume. A result that is not a String fails the cast and goes to fail.
            order = (String) result;
        } catch (Exception e) {
            fail();
            return Unit.INSTANCE;
        }
        // An empty order, or a context that is not an Activity, also fails, because startPay needs
        // an Activity.
        if (order == null || order.length() == 0 || !(context instanceof Activity)) {
            fail();
            return Unit.INSTANCE;
        }
        // Success, failure with a reason, and the third outcome (failure with a null reason) all
        // go to PayManager; the callback field is not told here.
        AlipayHandler.instance.startPay((Activity) context, order, () -> {
            PayManager.INSTANCE.notifyPaySuccess();
            return Unit.INSTANCE;
        }, reason -> {
            PayManager.INSTANCE.notifyPayFailed(reason);
            return Unit.INSTANCE;
        }, () -> {
            PayManager.INSTANCE.notifyPayFailed(null);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private void fail() {
        // The same string serves as both the toast and the failed result's message.
        String message = AppUtils.getContext().getString(2131887178);
        ToastUtils.showToastAsync(context, message);
        if (callback != null) {
            callback.onResult(IAPResult.fail(message));
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each invocation gets a fresh instance with label 0 and copies of all captured values.
        return (Continuation) new StartPayTask(context, callback, manager, payMode, payable, goodsId, bindGoodsId,
                hasBindGoods, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Starts the fresh instance's first step with Unit as its result.
        return ((StartPayTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
