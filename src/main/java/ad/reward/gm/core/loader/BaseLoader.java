package ad.reward.gm.core.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.reward.gm.core.model.LoadedAd;
import ad.reward.gm.core.model.Request;
import app.ads.banner.AdLoadCallback;
import app.ads.banner.AdSlot;
import app.core.lifecycle.activity.AppContext;
import app.report.model.LightReportPayload;
import app.report.model.ReportPayload;
import app.scheduling.Cancelable;
import app.scheduling.Clock;
import app.scheduling.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads reward ads of one network: a subclass loads one ad for a request (loadAd) once the network's
 * SDK is ready (createSdkInfo). request() hands a preloaded ad of the anchor to the callback, or
 * loads one; load() preloads one ad into the pool of its anchor. The request's timeout, when set,
 * fails a load that takes longer.
 */
public abstract class BaseLoader<C extends Request, T extends LoadedAd> {
    private static final String TAG = "RewardLoader";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // Preloaded ads by anchor, shared by every loader.
    private static final Map<Object, LoadedAd> pool = new HashMap<>();

    /**
     * Cleared by each start and set by the first cancel. A late SDK-ready callback checks it, so a
     * canceled load never reaches loadAd.
     */
    private final AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * The SDK wait of the latest start. cancel takes it and cancels it once.
     */
    @Nullable
    private Cancelable sdkWait;
    @Nullable
    private Runnable timeoutTask;
    /**
     * These fields hold only the latest start's anchor and timeout task. A second start on the
     * same loader replaces them. discard pools a late ad under this anchor.
     */
    @Nullable
    private Object anchor;

    public abstract void loadAd(@NonNull Activity activity, @NonNull C request, @NonNull AdLoadCallback<T> callback);

    @NonNull
    public abstract Cancelable createSdkInfo(@NonNull Function0<Unit> onReady);

    @NonNull
    public abstract String getAdapterName();

    @NonNull
    public abstract String getAdapterVersion();

    public final boolean isCanceled() {
        return canceled.get();
    }

    @NonNull
    public final String getAdTag(@NonNull C request) {
        return "[" + getAdapterName() + " " + getAdapterVersion() + " " + request.getUnitId() + "]";
    }

    /**
     * Hands a preloaded ready ad of anchor to callback, else loads one; when enqueueIfFilled, a new
     * ad is preloaded after a pooled one was handed out.
     */
    @NonNull
    public final Cancelable request(@NonNull Object anchor, @NonNull Function0<? extends C> supplier, boolean enqueueIfFilled, @NonNull AdLoadCallback<? super T> callback) {
        // Taking removes the ad from the pool, so a pooled ad is handed out only once. An ad that
        // is not ready is destroyed and a load starts instead.
        T pooled = take(anchor);
        if (pooled != null) {
            callback.onSuccess(pooled);
            // Preloading right after handing out keeps the anchor's pool filled for its next
            // request.
            if (enqueueIfFilled) {
                load(anchor, supplier);
            }
            // Nothing is loading, so there is nothing to cancel.
            return Cancelable.Companion.empty();
        }
        // The supplier is invoked only when a load is actually needed.
        start(anchor, supplier.invoke(), new AdLoadCallback<T>() {
            @Override
            public void onSuccess(@NonNull T loader) {
                callback.onSuccess(loader);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
        // Cancels this loader's current load, whichever start that is.
        return this::cancel;
    }

    // Preloads one ad into the pool of anchor, unless a ready one is there.
    public final void load(@NonNull Object anchor, @NonNull Function0<? extends C> supplier) {
        // A ready ad already pooled is kept, and the supplier is not invoked.
        if (hasReady(anchor)) {
            return;
        }
        start(anchor, supplier.invoke(), new AdLoadCallback<T>() {
            @Override
            public void onSuccess(@NonNull T loader) {
                // put destroys any different ad the anchor held before.
                put(anchor, loader);
            }

            // A failed preload leaves the pool as it was.
            @Override
            public void onFailure() {
            }
        });
    }

    private void start(@NonNull Object anchor, @NonNull C request, @NonNull AdLoadCallback<T> callback) {
        this.anchor = anchor;
        // Cleared so that a loader canceled earlier can load again.
        canceled.set(false);
        // The network's callback, the timeout and the no-activity path can each end the load. done
        // lets only the first reach callback, and that one also removes the timeout.
        final AtomicBoolean done = new AtomicBoolean(false);
        final AdLoadCallback<T> once = new AdLoadCallback<T>() {
            @Override
            public void onSuccess(@NonNull T loader) {
                if (done.compareAndSet(false, true)) {
                    clearTimeout();
                    callback.onSuccess(loader);
                }
            }

            @Override
            public void onFailure() {
                if (done.compareAndSet(false, true)) {
                    clearTimeout();
                    callback.onFailure();
                }
            }
        };
        // A null or non-positive expiry means the load has no timeout.
        Long timeout = request.getExpiry();
        if (timeout != null && timeout > 0L) {
            // The load is canceled before failing, so a late SDK-ready does nothing.
            timeoutTask = () -> {
                Logger.warn$default(Logger.INSTANCE, TAG, getAdTag(request) + " timed out after " + timeout + " ms", null, 4, null);
                cancel();
                once.onFailure();
            };
            MAIN.postDelayed(timeoutTask, timeout);
        }
        // The ad is loaded only once the SDK reports ready. The returned handle lets cancel stop
        // the wait.
        sdkWait = createSdkInfo(() -> {
            if (isCanceled()) {
                return Unit.INSTANCE;
            }
            // The activity is the one current when the SDK becomes ready, not at request time.
            Activity activity = AppContext.currentActivity();
            if (activity == null) {
                Logger.warn$default(Logger.INSTANCE, TAG, getAdTag(request) + " no activity to load in", null, 4, null);
                once.onFailure();
                return Unit.INSTANCE;
            }
            loadAd(activity, request, once);
            return Unit.INSTANCE;
        });
    }

    private void clearTimeout() {
        Runnable task = timeoutTask;
        timeoutTask = null;
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }

    // Logs and reports the failed load (a ReportPayload, as the ad loaders of ads.mediation report one).
    public final void notifyLoadFailed(@NonNull C request, @NonNull AdSlot error) {
        long elapsed = Clock.INSTANCE.elapsedSince(request.getTimeout());
        Logger.warn$default(Logger.INSTANCE, TAG, getAdTag(request) + " failed after " + elapsed + " ms: " + error, null, 4, null);
        new ReportPayload(request.getName(), request.getType(), idOf(request), elapsed, String.valueOf(error.getFormat()),
                String.valueOf(error.getKey()), null, request.getLabel(), null, null, null, null, null, null, 16192, null).flush();
    }

    // Logs and reports the loaded ad (a LightReportPayload, as the ad loaders of ads.mediation report one).
    public final void notifyLoadSucceeded(@NonNull C request, @Nullable String networkId, @Nullable Double ecpm, boolean fromCache) {
        long elapsed = Clock.INSTANCE.elapsedSince(request.getTimeout());
        Logger.INSTANCE.debug(TAG, getAdTag(request) + " loaded after " + elapsed + " ms, network " + networkId
                + ", ecpm " + ecpm + (fromCache ? ", from cache" : ""));
        // Without a network id, the request's label is reported in its place.
        new LightReportPayload(request.getName(), request.getType(), idOf(request), elapsed,
                networkId != null ? networkId : request.getLabel(), ecpm, fromCache,
                null, null, null, null, null, null, 8064, null).flush();
    }

    @NonNull
    private static String idOf(@NonNull Request request) {
        // Reports use the ad unit id, or the label when the request has none.
        return request.getId() != null ? request.getId() : request.getLabel();
    }

    // An ad that arrived after the load was canceled: it is kept for the next request of the anchor.
    public final void discard(@NonNull C request, @NonNull T loaded) {
        // Only the latest start's anchor is known. With no anchor, or an ad that is not ready, the
        // ad is destroyed.
        Object key = anchor;
        if (key != null && loaded.isReady()) {
            put(key, loaded);
        } else {
            loaded.destroy();
        }
    }

    @CallSuper
    public void cancel() {
        // Only the first cancel after a start acts; start clears the flag again.
        if (!canceled.compareAndSet(false, true)) {
            return;
        }
        clearTimeout();
        // Taken and nulled so the wait is canceled only once.
        Cancelable wait = sdkWait;
        sdkWait = null;
        if (wait != null) {
            wait.cancel();
        }
    }

    @CallSuper
    public void destroy() {
        // Subclasses must call through so a running load is canceled.
        cancel();
    }

    private static void put(@NonNull Object anchor, @NonNull LoadedAd ad) {
        LoadedAd old;
        // The replaced ad is destroyed outside the lock, and never when it is the same object.
        synchronized (pool) {
            old = pool.put(anchor, ad);
        }
        if (old != null && old != ad) {
            old.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private T take(@NonNull Object anchor) {
        // The pool is keyed by anchor across all loaders. An anchor must not be shared between
        // loaders of different ad types, or the unchecked cast fails at the caller.
        LoadedAd ad;
        synchronized (pool) {
            ad = pool.remove(anchor);
        }
        if (ad == null) {
            return null;
        }
        if (!ad.isReady()) {
            ad.destroy();
            return null;
        }
        return (T) ad;
    }

    // Whether a preloaded ad is ready, for anchor or, when anchor is null, for any anchor.
    public static boolean hasReady(@Nullable Object anchor) {
        // isReady is asked under the pool lock. Ads that are not ready stay pooled here; take
        // destroys them.
        synchronized (pool) {
            if (anchor != null) {
                LoadedAd ad = pool.get(anchor);
                return ad != null && ad.isReady();
            }
            Iterator<LoadedAd> it = pool.values().iterator();
            while (it.hasNext()) {
                if (it.next().isReady()) {
                    return true;
                }
            }
            return false;
        }
    }
}
