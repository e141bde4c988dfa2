/*
 * Coroutine body that calls VipApi.buyGoods with the captured goods id, count, auto-renew flag and
 * payload, and completes with its result. Calling invoke builds a fresh instance through create
 * and runs invokeSuspend on it. The body has a single state, so any label other than 0 throws.
 */
package app.goods.view.list.loader;

import kotlinx.coroutines.CoroutineScope;

import app.camera.wallpaper.LookupHelper;

import app.calendar.VipApi;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PurchaseSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // 0: 初始状态
    public int label;
    
    // 捕获的闭包变量
    public final String goodsId, payload;
    public final int count;
    public final boolean autoRenew;

    public PurchaseSuspendLambda(String goodsId, int count, boolean autoRenew, String payload, Continuation<? super PurchaseSuspendLambda> cont) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, (Continuation) cont);
        this.goodsId = goodsId;
        this.count = count;
        this.autoRenew = autoRenew;
        this.payload = payload;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();

        if (this.label != 0) {
            throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
        } else {
            // If the incoming result holds a failure, it is rethrown here, before any purchase
            // request is made.
            ResultKt.throwOnFailure(result);
            // The count is sent as its decimal string, so 3 becomes "3". A null payload is
            // replaced by the empty string.
            return VipApi.INSTANCE.buyGoods(goodsId, String.valueOf(count), autoRenew, payload == null ? "" : payload);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored. The captured fields are copied into a new instance whose
        // label starts at 0.
        return (Continuation) new PurchaseSuspendLambda(goodsId, count, autoRenew, payload, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((PurchaseSuspendLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
