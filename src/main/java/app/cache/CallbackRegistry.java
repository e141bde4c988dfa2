package app.cache;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import app.camera.wallpaper.LookupHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRegistry {
    
    public static final CallbackRegistry instance = new CallbackRegistry();
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Lazy successCallbacksHolder = LazyKt.lazy(SuccessCallbacksFactory.instance);
    public static final Lazy errorCallbacksHolder = LazyKt.lazy(ErrorCallbacksFactory.instance);

    public static final void notifySuccess(final AdResult result) {
        loading.set(false);
        ReentrantLock l = lock; l.lock();
        try {
            instance.getErrorCallbacks().clear();
            final Iterator<Consumer<AdResult>> iterator = instance.getSuccessCallbacks().iterator();
            while (iterator.hasNext()) {
                final Consumer<AdResult> cb = iterator.next();
                cb.accept(result);
                iterator.remove();
            }
        } finally { l.unlock(); }
    }

    public static final void notifyError(final Throwable throwable) {
        loading.set(false);
        ReentrantLock l = lock; l.lock();
        try {
            instance.getSuccessCallbacks().clear();
            final List<Consumer<Throwable>> pending = new ArrayList<>(instance.getErrorCallbacks());
            instance.getErrorCallbacks().clear();
            final Iterator<Consumer<Throwable>> iterator = pending.iterator();
            while (iterator.hasNext()) {
                final Consumer<Throwable> cb = iterator.next();
                cb.accept(throwable);
                iterator.remove();
            }
        } finally { l.unlock(); }
    }

    public final List<Consumer<Throwable>> getErrorCallbacks() {
        return (List) errorCallbacksHolder.getValue();
    }

    public final List<Consumer<AdResult>> getSuccessCallbacks() {
        return (List) successCallbacksHolder.getValue();
    }

    public final void load(String placementId, Consumer<AdResult> successCallback, Consumer<Throwable> errorCallback) {
        Intrinsics.checkNotNull(successCallback, LookupHelper.lookup(""));
        Intrinsics.checkNotNull(errorCallback, LookupHelper.lookup(""));
        ReentrantLock l = lock; l.lock();
        try {
            instance.getSuccessCallbacks().add(successCallback);
            instance.getErrorCallbacks().add(errorCallback);
        } finally { l.unlock(); }
        // Only one request runs at a time; callers queued meanwhile share its outcome.
        if (!loading.get()) {
            loading.set(true);
            ResponseHelperKt.request(placementId, CallbackRegistry::notifySuccess, CallbackRegistry::notifyError);
        }
    }
}
