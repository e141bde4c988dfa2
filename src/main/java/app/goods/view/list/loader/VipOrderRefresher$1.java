/*
 * Coroutine body started by launchRefresh. It first updates the refresher's count, resetting it to
 * 1 for a normal refresh or adding one for a forced refresh. It then switches to the IO dispatcher
 * to fetch the order list and reports the outcome to the refresher's host, but only if that host
 * implements OrderListener. A non-null result goes to onOrderListLoaded with the force flag and an
 * emptiness flag. A null result, or any Exception from the count update, the fetch or the
 * delivery, ends in onLoadFinished(false). State 0 runs before the fetch and state 1 runs after
 * resuming from withContext.
 */
package app.goods.view.list.loader;

import ui.loading.widget.overlay.AppContext;
import app.camera.wallpaper.LookupHelper;
import app.link.nav.net.ApiResult;
import app.pay.callback.OrderListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

// Coroutine body of launchRefresh: updates the count, loads the orders and reports the outcome
// to the context provider when it is an OrderListener.
public final class VipOrderRefresher$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final boolean isForce;
   public final VipOrderRefresher refresher;

   @Override
   public final Object invokeSuspend(Object result) {
      // Marker that withContext returns when it suspends; comparing the result against it decides
      // whether to return now or continue inline.
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      int state = label;
      OrderListener failedListener = null;
      // Labelled blocks steer control: break handled skips the failure report, and break failure
      // jumps to the onLoadFinished(false) path with error already set.
      handled: {
         failure: {
            Exception error;
            if (state != 0) {
               if (state != 1) {
                  throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
               }
               // Resumed after the fetch; a failed fetch arrives as a failure result and is
               // rethrown here so that it takes the failure path.
               try {
                  ResultKt.throwOnFailure(result);
               } catch (Exception e) {
                  error = e;
                  break failure;
               }
            } else {
               // This call is outside the try, so a failure result at start propagates out instead
               // of being reported to the listener.
               ResultKt.throwOnFailure(result);
               try {
                  // The count changes before the fetch so the IO block reads the new value; with
                  // count 3, a forced refresh sends 4 and a normal refresh sends 1.
                  if (!isForce) {
                     VipOrderRefresher.setCount(refresher, 1);
                  } else {
                     VipOrderRefresher target = refresher;
                     VipOrderRefresher.setCount(target, VipOrderRefresher.getCount(target) + 1);
                  }
                  CoroutineDispatcher dispatcher = Dispatchers.getIO();
                  VipOrderRefresher$1$1 block = new VipOrderRefresher$1$1(refresher, null);
                  // The label is set before withContext so that, if the call suspends, resumption
                  // re-enters through state 1.
                  label = 1;
                  result = BuildersKt.withContext(dispatcher, block, this);
                  if (result == suspended) {
                     return suspended;
                  }
               } catch (Exception e) {
                  error = e;
                  break failure;
               }
            }
            try {
               ApiResult apiResult = (ApiResult) result;
               // A null ApiResult is reported as an unsuccessful finish, not as an empty list.
               if (apiResult == null) {
                  AppContext provider = refresher.getHost();
                  OrderListener listener;
                  if (provider instanceof OrderListener) {
                     listener = (OrderListener) provider;
                  } else {
                     listener = null;
                  }
                  if (listener != null) {
                     listener.onLoadFinished(false);
                  }
                  return Unit.INSTANCE;
               }
               AppContext provider = refresher.getHost();
               OrderListener listener;
               if (provider instanceof OrderListener) {
                  listener = (OrderListener) provider;
               } else {
                  listener = null;
               }
               if (listener == null) {
                  break handled;
               }
               // Any Exception from getData() or from the listener is caught below and turned into
               // onLoadFinished(false).
               listener.onOrderListLoaded(isForce, apiResult.getData().isEmpty(), apiResult.getData());
               break handled;
            } catch (Exception e) {
               error = e;
            }
         }
         AppContext provider = refresher.getHost();
         if (provider instanceof OrderListener) {
            failedListener = (OrderListener) provider;
         }
         if (failedListener != null) {
            failedListener.onLoadFinished(false);
         }
      }
      return Unit.INSTANCE;
   }

   public VipOrderRefresher$1(boolean isForce, VipOrderRefresher refresher, Continuation<? super VipOrderRefresher$1> completion) {
      super(2, (Continuation) completion);
      this.isForce = isForce;
      this.refresher = refresher;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new VipOrderRefresher$1(isForce, refresher, (Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((VipOrderRefresher$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
