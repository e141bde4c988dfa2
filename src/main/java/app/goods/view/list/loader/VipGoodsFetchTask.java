/*
 * Coroutine body that fetches the VipGoodsGroup list from VipApi.INSTANCE, passing the $force flag
 * captured at construction, and returns it without suspending. The untyped invoke casts its
 * arguments and hands them to the typed one, which makes a copy through create, keeping $force,
 * and runs invokeSuspend on that copy with Unit.
 */
package app.goods.view.list.loader;

import com.data.VipGoodsGroup;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.camera.wallpaper.LookupHelper;

import app.calendar.VipApi;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class VipGoodsFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    /**
     * This flag is copied into every instance made by create and passed unchanged to
     * fetchGoodsGroups.
     */
    public final boolean $force;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The lambda never suspends, so only the initial state is valid.
        if (this.state != 0) {
            throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
        }
        // If the incoming result is a failure, it is rethrown here before fetchGoodsGroups is
        // called.
        ResultKt.throwOnFailure($result);
        return VipApi.INSTANCE.fetchGoodsGroups(this.$force);
    }

    public VipGoodsFetchTask(boolean $force, Continuation<? super VipGoodsFetchTask> continuation) {
        super(2, (Continuation) continuation);
        this.$force = $force;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation) new VipGoodsFetchTask(this.$force, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object continuation) {
        // These casts are unchecked; arguments that are not a CoroutineScope and a Continuation
        // fail with ClassCastException.
        return invoke((CoroutineScope) p1, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super List<VipGoodsGroup>> continuation) {
        // Running the copy leaves this instance's state at 0, so the same task can be invoked
        // again.
        return ((VipGoodsFetchTask) (Object) create(p1, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
