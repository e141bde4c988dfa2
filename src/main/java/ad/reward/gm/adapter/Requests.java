/*
 * Builds reward video ad requests and hands each one to a new RewardVideoAdapter. send asks for an
 * ad through adapter.request and reports the result through the caller's two callbacks, while
 * enqueue calls adapter.load and reports nothing. Both check their non-null arguments first. Both
 * then pass a supplier that builds a Request2 from the client device id, the given ids, the
 * current elapsed-realtime value and the timeout.
 */
package ad.reward.gm.adapter;

import app.util.DeviceIdHelper;
import app.ads.banner.AdLoadCallback;
import app.scheduling.activity.Request2;
import app.scheduling.activity.Task2;
import app.scheduling.Cancelable;
import app.scheduling.Clock;
import app.camera.wallpaper.LookupHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Requests {
    public static final Requests INSTANCE = new Requests();

    /**
     * Returns the Cancelable that adapter.request gives back. unitId and timeout are not checked,
     * so either may be null and is passed into Request2 as is.
     */
    public final Cancelable send(Object context,
                                 String unitId,
                                 String tag,
                                 String placement,
                                 Long timeout,
                                 boolean enqueueIfFilled,
                                 Function1<? super Task2, Unit> onSuccess,
                                 Function0<Unit> onFailure) {

        Intrinsics.checkNotNull(context, LookupHelper.lookup("Cg9A"));
        Intrinsics.checkNotNull(tag, LookupHelper.lookup("BhhWOAITD3gxPQ4ZcDE="));
        Intrinsics.checkNotNull(placement, LookupHelper.lookup("DQVePA4ABmk6HigO"));
        Intrinsics.checkNotNull(onSuccess, LookupHelper.lookup("DgRqIA4CD0om"));
        Intrinsics.checkNotNull(onFailure, LookupHelper.lookup("DgR/NAQNH0sw"));

        RewardVideoAdapter adapter = new RewardVideoAdapter();

        // The request is built lazily, when the adapter asks for it.
        return adapter.request(context,
            () -> {
                String deviceId = DeviceIdHelper.client();
                Intrinsics.checkNotNullExpressionValue(deviceId, LookupHelper.lookup("Bg9NBggSGVA6AygOEXw="));

                // The clock is read when the supplier runs, so the timestamp marks when the
                // request is built rather than when send was called.
                return new Request2(deviceId, unitId, tag, placement,
                        Clock.INSTANCE.elapsedRealtime(),
                        timeout);
            }, enqueueIfFilled, new AdLoadCallback<Task2>() {
                @Override
                public void onFailure() {
                    onFailure.invoke();
                }

                @Override
                public void onSuccess(Task2 task2) {
                    // The delivered task is checked before the caller's onSuccess sees it, so a
                    // null task throws here instead of reaching the callback.
                    Intrinsics.checkNotNull(task2, LookupHelper.lookup("AA4="));
                    onSuccess.invoke(task2);
                }
            }
        );
    }

    /**
     * Builds the same request as send but has no callbacks and returns nothing, so the caller
     * learns no outcome.
     */
    public final void enqueue(Object context, String unitId, String tag, String placement, Long timeout) {
        Intrinsics.checkNotNull(context, LookupHelper.lookup("Cg9A"));
        Intrinsics.checkNotNull(tag, LookupHelper.lookup("BhhWOAITD3gxPQ4ZcDE="));
        Intrinsics.checkNotNull(placement, LookupHelper.lookup("DQVePA4ABmk6HigO"));

        RewardVideoAdapter adapter = new RewardVideoAdapter();
        adapter.load(context, () -> {
            String deviceId = DeviceIdHelper.client();
            Intrinsics.checkNotNullExpressionValue(deviceId, LookupHelper.lookup("Bg9NBggSGVA6AygOEXw="));

            return new Request2(deviceId, unitId, tag, placement,
                    Clock.INSTANCE.elapsedRealtime(),
                    timeout);
        });
    }

}
