/*
 * Suspend lambda that the refresh coroutine runs on the IO dispatcher. It reads the refresher's
 * current count and passes it, with a fixed 10, to VipApi.fetchOrderList, returning the ApiResult
 * directly. It never suspends itself, so only state 0 is ever valid.
 */
package app.goods.view.list.loader;

import com.brilaria.lazyprofit.bean.VipOrder;

import kotlinx.coroutines.CoroutineScope;

import app.camera.wallpaper.LookupHelper;
import app.link.nav.net.ApiResult;
import app.calendar.VipApi;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

// Fetches the VIP order list for the refresher's current count.
public final class VipOrderRefresher$1$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ApiResult<VipOrder>>, Object> {
   public int label;
   public final VipOrderRefresher refresher;

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Any label other than 0 means an unexpected second resumption, which is rejected with an
      // IllegalStateException.
      if (label != 0) {
         throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
      }
      ResultKt.throwOnFailure(result);
      // The count is read when this block runs, after the outer coroutine has updated it; with
      // count 3 the call is fetchOrderList(3, 10).
      return VipApi.INSTANCE.fetchOrderList(VipOrderRefresher.getCount(refresher), 10);
   }

   public VipOrderRefresher$1$1(VipOrderRefresher refresher, Continuation<? super VipOrderRefresher$1$1> completion) {
      super(2, (Continuation) completion);
      this.refresher = refresher;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each start gets a fresh instance bound to the same refresher, so label state is never
      // shared between runs.
      return (Continuation<Unit>) (Continuation) new VipOrderRefresher$1$1(refresher, (Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super ApiResult<VipOrder>> completion) {
      return ((VipOrderRefresher$1$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
