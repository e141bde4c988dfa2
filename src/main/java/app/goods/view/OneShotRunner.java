package app.goods.view;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OneShotRunner {
    public static final AtomicBoolean initialized;
    public static final OneShotRunner INSTANCE;
    public static final ReentrantLock lock;

    public final void run(IntroEvents.Event event, Function1<? super IntroEvents.Event, Unit> callback) {
        Lock heldLock = lock;
        heldLock.lock();

        try {
            if (initialized.get()) {
                return;
            }

            initialized.compareAndSet(false, true);
        } finally {
            heldLock.unlock();
        }
        callback.invoke(event);
    }

    static {
        INSTANCE = new OneShotRunner();
        initialized = new AtomicBoolean(false);
        lock = new ReentrantLock();
    }
}
