package ads.mediation.core.loader;

import android.app.Activity;

import androidx.annotation.CallSuper;

import bolts.Task;

import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import app.camera.wallpaper.StringDecoder2;

import app.core.lifecycle.activity.AppContext;

import app.scheduling.Cancelable;
import app.scheduling.Clock;
import app.scheduling.Logger;

import app.report.model.LightReportPayload;
import app.report.model.ReportBase;
import app.report.model.ReportPayload;

import app.cache.pool.KeyedPool;
import app.cache.pool.AdLoadPool;

import app.ads.banner.AdConfig;
import app.ads.banner.AdLoadCallback;
import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

import ads.remote.settings.units.AdUnitStates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Base class for ad loaders with timeout, cancellation, and pool support.
 *
 * <p>Handles thread-safe loading, timeout scheduling, cancellation,
 * success/failure reporting, and pool storage.
 *
 * @param <C> Ad config type
 * @param <T> Loader type
 */
public abstract class BaseLoader<C extends AdConfig, T extends AdLoader<?, C>>
        implements KeyedPool<C, T>,
        AdLoadPool<C, T>,
        AdLoadHandler<C, T> {

    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final ReentrantLock lock = new ReentrantLock();
    public Cancelable cancelable;
    public volatile Timer timer;


    // Returns the ad type name used in log messages
    public abstract String typeName();

    /**
     * Perform the actual load.
     *
     * <p>Subclasses implement this method.
     * Only called when not cancelled and no cache is available.
     *
     * @param config Ad configuration
     * @param callback Load completion callback
     */
    public abstract void doLoad(C config,
                                AdLoadCallback<T> callback);

    /** Requires an Activity context of the caller. */
    public abstract static class Facing<C extends AdConfig, T extends AdLoader<?, C>>
            extends BaseLoader<C, T> {

        /**
         * Load ad with Activity context.
         *
         * @param activity Current Activity (never null)
         * @param config   Ad configuration
         * @param callback Load completion callback
         */
        public abstract void loadInActivity(Activity activity,
                                            C config,
                                            AdLoadCallback<T> callback);

        /**
         * Activity-ad loading template method.
         *
         * <p>Uses the current Activity.
         *
         * @param config Ad configuration
         * @param callback Load completion callback
         */
        @Override
        public final void doLoad(C config,
                                 AdLoadCallback<T> callback) {
            Activity activity = AppContext.currentActivity();
            if (activity == null) {
                Logger.warn$default(Logger.INSTANCE, getLogTag(),
                        describeConfig(config) + StringDecoder2.lookup(""), null, 4, null);
                reportFailure(config, new AdError(AppHolder.NO_ACTIVITY, null, 2, null));
                callback.onFailure();
                return;
            }
            loadInActivity(activity, config, callback);
        }
    }

    @Override
    public final void register(final Object anchor, final Function0<? extends C> action) {
        Intrinsics.checkNotNullParameter(anchor, StringDecoder2.lookup(""));
        Intrinsics.checkNotNullParameter(action, StringDecoder2.lookup(""));
        AdLoadPool.LoadOps.load(this, anchor, action);
    }

    @Override
    public final boolean contains(final Object anchor) {
        Intrinsics.checkNotNullParameter(anchor, StringDecoder2.lookup(""));
        return AdLoadPool.LoadOps.hasEntry(this, anchor);
    }

    @Override
    public final T remove(final Object anchor) {
        Intrinsics.checkNotNullParameter(anchor, StringDecoder2.lookup(""));
        return AdLoadPool.LoadOps.pollEntry(this, anchor);
    }

    @Override
    public final void load(final C config,
                           final AdLoadCallback<T> callback) {
        Intrinsics.checkNotNullParameter(config, StringDecoder2.lookup(""));
        Intrinsics.checkNotNullParameter(callback, StringDecoder2.lookup(""));

        if (AdUnitStates.stateOf(config.getId()) == AdUnitStates.State.DISABLED) {
            Logger.warn$default(Logger.INSTANCE, getLogTag(),
                    Intrinsics.stringPlus(
                            describeConfig(config),
                            StringDecoder2.lookup("")
                    ),
                    null, 4, null);
            callback.onFailure();
            reportFailure(config, new AdError(AppHolder.INVALID_STATE, null));
            return;
        }

        cancelled.set(false);
        // Negative timeouts are treated as no timeout
        final Long timeout = Optional.ofNullable(config.getTimeout())
                .filter(value -> value >= 0L)
                .orElse(null);

        if (timeout != null) {
            Logger.INSTANCE.debug(getLogTag(),
                    describeConfig(config)
                            + StringDecoder2.lookup("")
                            + timeout
                            + StringDecoder2.lookup(""));

            getTimer().schedule(new TimerTask() {
                @Override public void run() {
                    Task.call(() -> {
                        Logger.warn$default(Logger.INSTANCE,
                                getLogTag(),
                                Intrinsics.stringPlus(
                                        describeConfig(config),
                                        StringDecoder2.lookup("")
                                ),
                                null, 4, null);
                        BaseLoader.this.cancel();
                        callback.onFailure();
                        reportFailure(config, new AdError(AppHolder.LOAD_FAILED, null));
                        return Unit.INSTANCE;
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }, timeout);
        } else {
            Logger.INSTANCE.debug(getLogTag(),
                    Intrinsics.stringPlus(
                            describeConfig(config),
                            StringDecoder2.lookup("")));
        }

        final class LoadTask extends Lambda<Unit> implements Function0<Unit> {
            LoadTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                performLoad();
                return Unit.INSTANCE;
            }

            public final void performLoad() {
                Logger.INSTANCE.debug(getLogTag(),
                        describeConfig(config)
                                + StringDecoder2.lookup("")
                                + typeName()
                                + StringDecoder2.lookup(""));

                if (isCancelled()) {
                    Logger.warn$default(Logger.INSTANCE,
                            getLogTag(),
                            Intrinsics.stringPlus(
                                    describeConfig(config),
                                    StringDecoder2.lookup("")
                            ),
                            null, 4, null);
                    return;
                }

                T cached = get(config);
                if (cached != null) {
                    final String adUnitId = cached.getAdUnitId();
                    final Double bidPrice = cached.getBidPrice();
                    Logger.INSTANCE.debug(getLogTag(),
                            describeConfig(config)
                                    + StringDecoder2.lookup("")
                                    + adUnitId
                                    + StringDecoder2.lookup("")
                                    + bidPrice
                                    + StringDecoder2.lookup(""));

                    recordSuccess(config, adUnitId, bidPrice, true);

                    callback.onSuccess(cached);
                    return;
                }

                doLoad(config, callback);
            }
        }

        cancelable = createCancelable(new LoadTask());
    }

    public final void recordSuccess(final C config,
                                    final String adUnitId,
                                    final Double bidPrice,
                                    final boolean fromCache) {
        Intrinsics.checkNotNullParameter(config, StringDecoder2.lookup(""));
        cancelTimer();

        ReportBase report =
                new LightReportPayload(
                        config.getName(),
                        config.getType(),
                        Optional.ofNullable(config.getId()).orElse(config.getLabel()),
                        Clock.INSTANCE.elapsedSince(config.getExpiry()),
                        Optional.ofNullable(adUnitId).orElse(config.getLabel()),
                        bidPrice,
                        fromCache,
                        null, null, null, null, null, null,
                        8064, null
                );
        report.flush();
    }

    public final Cancelable loadWithCallback(final Object anchor,
                                             final Function0<? extends C> action,
                                             final boolean ifAbsent,
                                             final AdLoadCallback<T> callback) {
        Intrinsics.checkNotNullParameter(anchor, StringDecoder2.lookup(""));
        Intrinsics.checkNotNullParameter(action, StringDecoder2.lookup(""));
        Intrinsics.checkNotNullParameter(callback, StringDecoder2.lookup(""));
        return AdLoadPool.LoadOps.loadDirect(this, anchor, action, ifAbsent, callback);
    }

    public final Timer getTimer() {
        Timer current = timer;
        if (current == null) {
            synchronized (this) {
                current = timer;
                if (current == null) {
                    timer = current = new Timer(Intrinsics.stringPlus(
                            StringDecoder2.lookup(""),
                            System.identityHashCode(this)));
                }
            }
        }
        Intrinsics.checkNotNull(current);
        return current;
    }

    public final void cancelTimer() {
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            this.timer = null;
        }
    }

    public final void reportFailure(final C config, final AdError error) {
        Intrinsics.checkNotNullParameter(config, StringDecoder2.lookup(""));
        Intrinsics.checkNotNullParameter(error, StringDecoder2.lookup(""));
        cancelTimer();

        String adType = config.getName();
        String adSlotId = config.getType();
        String adCategory = config.getId();

        new ReportPayload(
                adType,
                adSlotId,
                Optional.ofNullable(adCategory).orElse(config.getLabel()),
                Clock.INSTANCE.elapsedSince(config.getExpiry()),
                String.valueOf(error.getCause().getMessage()),
                String.valueOf(error.getMessage()),
                null,
                config.getLabel(),
                null, null, null, null, null, null,
                16192, null
        ).flush();
    }

    public abstract String getLogTag();

    public abstract Cancelable createCancelable(Function0<Unit> load);

    public boolean isCancelled() {
        lock.lock();
        try {
            return cancelled.get();
        } finally {
            lock.unlock();
        }
    }

    @CallSuper
    public void cancel() {
        if (isCancelled()) {
            return;
        }

        lock.lock();
        try {
            cancelled.compareAndSet(false, true);
        } finally {
            lock.unlock();
        }

        Logger.INSTANCE.debug(getLogTag(), StringDecoder2.lookup(""));

        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public final void put(final C config, final T instance) {
        Intrinsics.checkNotNullParameter(config, StringDecoder2.lookup(""));
        Intrinsics.checkNotNullParameter(instance, StringDecoder2.lookup(""));
        KeyedPool.Recycler.release(this, config, instance);
    }

    public final T get(final C config) {
        Intrinsics.checkNotNullParameter(config, StringDecoder2.lookup(""));
        return KeyedPool.Recycler.acquire(this, config);
    }

    public final String describeConfig(C config) {
        Intrinsics.checkNotNullParameter(config, StringDecoder2.lookup(""));
        return StringDecoder2.lookup("")
                + config.getName()
                + StringDecoder2.lookup("")
                + config.getId()
                + StringDecoder2.lookup("")
                + config.getType()
                + StringDecoder2.lookup("")
                + config.getLabel()
                + "]";
    }

}
