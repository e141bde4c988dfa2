/*
 * Delivers an attribution to an action at most once across all callers. A static flag, tested and
 * set under a static lock, lets only the first call through, and later attributions are dropped.
 */
package app.attribution.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttributionOnceRunner {
    public static final AttributionOnceRunner instance = new AttributionOnceRunner();
    public static final AtomicBoolean executed = new AtomicBoolean(false);
    public static final ReentrantLock lock = new ReentrantLock();

    // Hands the attribution to the action only on the first call.
    public final void runOnce(Attribution attribution, Function1<? super Attribution, Unit> action) {
        Intrinsics.checkParameterIsNotNull(attribution, "attribution");
        Intrinsics.checkParameterIsNotNull(action, "action");
        lock.lock();
        try {
            if (executed.get()) {
                return;
            }
            executed.compareAndSet(false, true);
        }
        finally {
            lock.unlock();
        }

        // Runs outside the lock, after the flag is set, so a throwing action is not retried.
        action.invoke(attribution);
    }
}
