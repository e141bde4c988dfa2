/*
 * Lets an action run at most once across all callers, using a static flag that is checked and set
 * under a static lock.
 */
package app.attribution.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Analytics {
    public static final Analytics instance = new Analytics();
    public static final AtomicBoolean executed = new AtomicBoolean(false);
    public static final ReentrantLock lock = new ReentrantLock();

    // Runs the action only on the first call.
    public final void runOnce(Function0<Unit> action) {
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

        // Runs after the lock is released and the flag is set, so a failing action is never
        // retried.
        action.invoke();

    }
}
