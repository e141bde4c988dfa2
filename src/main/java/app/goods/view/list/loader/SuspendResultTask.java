/*
 * Coroutine body, run with a CoroutineScope receiver, that fetches the current VipRights from
 * VipApi.INSTANCE in a single step without suspending. Each invoke builds a fresh instance through
 * create and runs invokeSuspend with Unit, so every call starts at state 0.
 */
package app.goods.view.list.loader;

import kotlinx.coroutines.CoroutineScope;

import app.calendar.VipRights;
import app.calendar.VipApi;
import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;

public final class SuspendResultTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super VipRights>, Object> {
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The lambda never suspends, so only the initial state is valid.
        if (this.state != 0) {
            throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
        }
        // If the incoming result is a failure, it is rethrown here before fetchVipStatus is
        // called.
        ResultKt.throwOnFailure($result);
        return VipApi.INSTANCE.fetchVipStatus();
    }

    public SuspendResultTask(Continuation<? super SuspendResultTask> continuation) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        // The scope argument is dropped; only the continuation is carried into the new instance.
        return (Continuation) new SuspendResultTask((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super VipRights> continuation) {
        return ((SuspendResultTask) (Object) create(p1, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
