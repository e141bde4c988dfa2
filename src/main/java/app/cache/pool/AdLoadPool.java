/*
 * Pools ad loaders across every implementation through the static maps of LoadRegistry, keyed
 * first by the pool's runtime class and then by a per-load key. LoadOps.load marks a key as
 * loading, asks the implementation to load, and on the result clears the mark and hands the loader
 * to the listener waiting on that key or, when none waits, stores it. LoadOps.loadDirect serves a
 * request from a stored loader, else waits on a load in flight, else starts one through register.
 * Stored loaders sit behind a read-write lock, while listeners and flags are guarded by
 * synchronizing on their own maps.
 */
package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.ads.banner.AdConfig;
import app.ads.banner.AdLoadCallback;
import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;
import app.scheduling.Cancelable;
import app.scheduling.Logger;
import app.camera.wallpaper.LookupHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * [AdLoadPool]는 로딩 레지스트리를 싱글톤으로 관리하며, 이를 통해 로드된 광고 인스턴스와
 * 로딩 상태를 추적합니다.
 */
public interface AdLoadPool<C extends AdConfig, T extends AdLoader<?, C>>
    extends AdLoadHandler<C, T> {

  /**
   * Interface fields are implicitly static and final, so every implementation sees this one
   * registry object.
   */
  LoadRegistry REGISTRY = LoadRegistry.INSTANCE;

  /**
   * 모든 [AdLoadPool] 구현체에서 공유하는 전역 로딩 상태 레지스트리입니다. 다음의
   * 맵을 관리합니다: - [loading]: 로드가 끝난 광고 (`key -> AdLoader`). -
   * [listeners]: 각 로드에 대한 콜백 리스너 (`key -> AdLoadCallback`). - [flags]:
   * 각 로드에 대한 불리언 플래그 (로드가 진행 중인지를 나타냄).
   */
  final class LoadRegistry {

    /**
     * The maps are static, so this instance only routes the getters and the loadingOf, listenersOf
     * and flagsOf helpers to them.
     */
    public static final LoadRegistry INSTANCE = new LoadRegistry();

    /**
     * 로드가 끝난 광고를 보관하는 맵입니다. - 외부 맵 키는 [AdLoadPool] 구현체의
     * [Class] 입니다. - 내부 맵 키는 로드별 식별자입니다. - 값은 로드된 [AdLoader]
     * 입니다.
     */
    public static final Lazy<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoader<?, ?>>>>
        loading = LazyKt.lazy(LoadingMapFactory.INSTANCE);

    /**
     * The first call forces the lazy map; LoadOps reads it under the read lock of lock and changes
     * it under the write lock.
     */
    public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoader<?, ?>>>
        getLoading() {
      return loading.getValue();
    }

    /**
     * Guards only the loaded-entry map; the listener and flag maps use their own monitors, so
     * holding this lock does not exclude work on them.
     */
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static final ReentrantReadWriteLock getLock() {
      return lock;
    }

    /**
     * 모든 계약에 대한 로딩 콜백 리스너를 추적하는 맵입니다. - 최상위 맵 키는 [Class<? extends AdLoadHandler<*,
     * *>>] 입니다. - 내부 맵 키는 로드별 식별자입니다. - 값은
     * 로드 라이프사이클 알림을 위한 [AdLoadCallback] 입니다.
     */
    public static final Lazy<
            Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoadCallback<AdLoader<?, ?>>>>>
        listeners = LazyKt.lazy(ListenerMapFactory.INSTANCE);

    /**
     * Callers synchronize on the returned map; the Lazy hands back the same object each time, so
     * all of them share that monitor.
     */
    public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoadCallback<AdLoader<?, ?>>>>
        getListeners() {
      return listeners.getValue();
    }

    /**
     * 모든 계약에 대한 로드 플래그를 추적하는 보조 맵입니다. - 최상위 맵 키는 [Class<? extends AdLoadHandler<*,
     * *>>] 입니다. - 내부 맵 키는 로드별 식별자입니다. -
     * 값은 로드가 진행 중인지를 나타내는 [Boolean] 입니다.
     */
    public static final Lazy<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Boolean>>>
        flags = LazyKt.lazy(FlagMapFactory.INSTANCE);

    /**
     * The returned map is also the monitor that isFlagSet and setFlag lock on.
     */
    public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Boolean>>
        getFlags() {
      return flags.getValue();
    }

    public static final Map loadingOf(final LoadRegistry registry) {
      return registry.getLoading();
    }

    public static final Map listenersOf(final LoadRegistry registry) {
      return registry.getListeners();
    }

    public static final Map flagsOf(final LoadRegistry registry) {
      return registry.getFlags();
    }
  }

  /**
   * [LoadRegistry] 로딩 인스턴스에 대한 유틸리티 함수입니다.
   */
  final class LoadOps {

    /**
     * Removes and returns the stored loader for key, or null when the class has no map or no
     * entry; evictIdle runs first, so a loader that is no longer ready is dropped rather than
     * returned.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> T
        pollEntry(
        final AdLoadPool<C, T> $this, final Object key) {

      // Called before any lock is taken here, because evictIdle takes and releases the locks
      // itself.
      evictIdle($this, key);
      // Despite the local name this is the write lock, needed because remove changes the map.
      final var rl = LoadRegistry.getLock().writeLock();
      rl.lock();
      try {
        final var map = LoadRegistry.INSTANCE
            .getLoading()
            .get(handlerClass($this));
        return map == null ? null : (T) map.remove(key);
      } finally {
        rl.unlock();
      }
    }

    /**
     * True only when the class's map exists and holds key; a missing map yields null, which
     * areEqual does not match to TRUE.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> boolean
        hasEntry(
        final AdLoadPool<C, T> $this, final Object key) {

      evictIdle($this, key);
      final var rl = LoadRegistry.getLock().readLock();
      rl.lock();
      try {
        final var map = LoadRegistry.INSTANCE
            .getLoading()
            .get(handlerClass($this));
        return Intrinsics.areEqual(
            map == null ? null : Boolean.valueOf(map.containsKey(key)), Boolean.TRUE);
      } finally {
        rl.unlock();
      }
    }

    /**
     * Stores value under key, creating the class's inner map on first use; an earlier loader under
     * the same key is overwritten.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> void
        storeEntry(
        final AdLoadPool<C, T> $this, final Object key, final T value) {

      evictIdle($this, key);
      // 보유한 읽기 잠금을 모두 풀고 쓰기 잠금을 잡은 뒤, 끝나면 읽기 잠금을 되돌립니다
      final var rl = LoadRegistry.getLock().readLock();
      // A ReentrantReadWriteLock cannot upgrade, so a thread asking for the write lock while
      // holding read locks would wait forever. When the thread holds no write lock, all its read
      // holds are released first: two read holds give hadRead 2, two unlocks, then the write lock.
      // When it already holds the write lock, hadRead stays 0 and the write lock is simply
      // re-entered.
      var hadRead = 0;
      if (LoadRegistry.getLock().getWriteHoldCount() == 0) {
        hadRead = LoadRegistry.getLock().getReadHoldCount();
      }
      for (var i = 0; i < hadRead; i++) rl.unlock();
      final var wl = LoadRegistry.getLock().writeLock();
      wl.lock();
      try {
        final var map = LoadRegistry.INSTANCE.getLoading();
        Map<Object, AdLoader<?, ?>> inner = map.get(handlerClass($this));
        if (inner == null) {
          inner = new LinkedHashMap<>();
          map.put(handlerClass($this), inner);
        }
        inner.put(key, value);
      } finally {
        // The read holds are taken back while the write lock is still held, which the lock permits
        // as a downgrade, leaving the caller's hold counts as they were.
        for (var i = 0; i < hadRead; i++) rl.lock();
        wl.unlock();
      }

    }

    /**
     * Raw-typed entry to storeEntry, used by the success callback in load.
     */
    public static final void putEntry(
        final AdLoadPool $this, final Object key, final AdLoader value) {
      storeEntry($this, key, value);
    }

    /**
     * Cancel action for a caller that joined a load already in flight: logs a warning and drops
     * the listener stored under key without notifying it; cleanupDelay only goes into the message
     * and the load keeps running.
     */
    public static void
        discardEntry(
        final Object key,
        final boolean cleanupDelay,
        final AdLoadPool $this) {

      Logger.warn$default(
          Logger.INSTANCE,
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup("") + cleanupDelay
              + LookupHelper.lookup(""),
          null, 4, null);
      takeEntry($this, key);
    }

    /**
     * Cancel action that loadDirect returns for a load it started itself; the steps match
     * discardEntry.
     */
    public static void
        discardEntryQuietly(
        final Object key,
        final boolean cleanupDelay,
        final AdLoadPool $this) {

      Logger.warn$default(
          Logger.INSTANCE,
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup("") + cleanupDelay
              + LookupHelper.lookup(""),
          null, 4, null);
      takeEntry($this, key);
    }

    public static final AdLoadCallback
        removeEntry(
        final AdLoadPool $this, final Object key) {
      return takeEntry($this, key);
    }

    /**
     * Removes and returns the listener for key under the listeners monitor, or null when there is
     * none, so a listener is handed a result at most once.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> AdLoadCallback<T>
        takeEntry(
        final AdLoadPool<C, T> $this, final Object key) {
      synchronized (LoadRegistry.INSTANCE.getListeners()) {
        final var map = LoadRegistry.INSTANCE
            .getListeners()
            .get(handlerClass($this));
        final var popped = map == null ? null : (AdLoadCallback<T>) (map.remove(key));
        return popped instanceof AdLoadCallback ? popped : (AdLoadCallback<T>) null;
      }
    }

    /**
     * Drops the stored loader for key when its isReady reports false; a missing entry or a ready
     * loader leaves the map unchanged.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> void
        evictIdle(
        final AdLoadPool<C, T> $this, final Object key) {

      final var keyClass = handlerClass($this);
      AdLoader<?, ?> entry;
      {
        // The entry is read under the read lock alone, and isReady is called after that lock is
        // released.
        final var rl = LoadRegistry.getLock().readLock();
        rl.lock();
        try {
          final var keyMap = LoadRegistry.INSTANCE
              .getLoading()
              .get(keyClass);
          entry = keyMap == null ? null : keyMap.get(key);
        } finally {
          rl.unlock();
        }
      }
      // 더 이상 활성 상태가 아닌 항목은 캐시에서 제거합니다
      if (entry != null) {
        if (!entry.isReady()) {
          final var rl = LoadRegistry.getLock().readLock();
          // Same release and restore of read holds as in storeEntry, since this method is also
          // entered by threads already holding a lock, for example through storeEntry inside the
          // write lock taken in load.
          var hadRead = 0;
          if (LoadRegistry.getLock().getWriteHoldCount() == 0) {
            hadRead = LoadRegistry.getLock().getReadHoldCount();
          }
          for (var i = 0; i < hadRead; i++) rl.unlock();
          final var wl = LoadRegistry.getLock().writeLock();
          wl.lock();
          try {
            final var keyMap = LoadRegistry.INSTANCE
                .getLoading()
                .get(keyClass);
            if (keyMap != null) keyMap.remove(key);
          } finally {
            for (var i = 0; i < hadRead; i++) rl.lock();
            wl.unlock();
          }
        }
      }
    }

    /**
     * Keys the registry by the runtime class, so two instances of one class share entries,
     * listeners and flags, while a subclass gets slots of its own.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> Class<? extends AdLoadHandler<C, T>>
        handlerClass(
        final AdLoadPool<C, T> $this) {
      return (Class<? extends AdLoadHandler<C, T>>) $this.getClass();
    }

    /**
     * Keeps one listener per key: a new listener replaces the old one, and the replaced one is
     * told onFailure.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> void
        addListener(
        final AdLoadPool<C, T> $this,
        final Object key,
        final AdLoadCallback<T> listener) {
      // The replaced listener is captured inside the monitor but notified after leaving it, so its
      // onFailure can call back into the registry without holding the listeners lock.
      final AdLoadCallback<T> replaced;
      synchronized (LoadRegistry.INSTANCE.getListeners()) {
        final var map = LoadRegistry.INSTANCE
            .getListeners()
            .computeIfAbsent(handlerClass($this), k -> new java.util.LinkedHashMap<>());
        replaced = (AdLoadCallback<T>) ((Map) map).put(key, listener);
      }
      // 같은 키의 이전 리스너는 결과를 받지 못하므로 실패를 통지합니다
      if (replaced != null && replaced != listener) replaced.onFailure();
    }

    /**
     * True only when the flag is stored as TRUE; a missing class map or key reads as not loading.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> boolean
        isFlagSet(
        final AdLoadPool<C, T> $this, final Object key) {
      synchronized (LoadRegistry.INSTANCE.getFlags()) {
        final var map = LoadRegistry.INSTANCE
            .getFlags()
            .get(handlerClass($this));
        return Intrinsics.areEqual(
            map == null ? null : map.get(key), Boolean.TRUE);
      }
    }

    /**
     * Stores false rather than removing the key, so a finished key stays in the inner map with a
     * false flag.
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> void
        setFlag(
        final AdLoadPool<C, T> $this,
        final Object key,
        final boolean value) {
      synchronized (LoadRegistry.INSTANCE.getFlags()) {
        final var map = LoadRegistry.INSTANCE.getFlags();
        Map<Object, Boolean> inner = map.get(handlerClass($this));
        if (inner == null) {
          inner = new LinkedHashMap<>();
          map.put(handlerClass($this), inner);
        }
        inner.put(key, value);
      }
    }

    public static final void
        updateFlag(
        final AdLoadPool $this, final Object key, final boolean value) {
      setFlag($this, key, value);
    }

    /**
     * LoadRegistry 를 사용하는 간편 로드 헬퍼 - 캐시된 로더가 있으면 바로 전달 - 로딩 중인
     * 로드가 있으면 리스너로 등록해 결과를 기다림 - 그렇지 않으면 [cleanupDelay]가 true일 때
     * 로드를 시작하고, 아니면 실패를 통지
     */
    public static <C extends AdConfig, T extends AdLoader<?, C>> Cancelable
        loadDirect(
        final AdLoadPool<C, T> $this,
        final Object key,
        final Function0<? extends C> config,
        final boolean cleanupDelay,
        final AdLoadCallback<T> callback) {

      // Example: for a key with nothing stored and no flag, with cleanupDelay true, the listener
      // is added, register is called and the returned Cancelable drops that listener; with
      // cleanupDelay false the callback fails at once.
      Logger.INSTANCE.debug(
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup("") + cleanupDelay
              + LookupHelper.lookup(""));

      // 1. 사용 가능한 캐시 엔트리 확인
      final var existing = $this.remove(key);
      // A loader returned by the implementation's remove goes to the callback synchronously, and
      // the empty Cancelable reflects that nothing is left pending.
      if (existing != null) {
        Logger.INSTANCE.debug(
            LookupHelper.lookup(""),
            LookupHelper.lookup("") + key
                + LookupHelper.lookup("") + cleanupDelay
                + LookupHelper.lookup(""));
        callback.onSuccess(existing);
        return Cancelable.Companion.empty();
      }
      Logger.INSTANCE.debug(
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup("") + cleanupDelay
              + LookupHelper.lookup(""));

      // 2. 이미 로딩 중이면 리스너만 등록
      if (LoadOps.isFlagSet($this, key)) {
        Logger.INSTANCE.debug(
            LookupHelper.lookup(""),
            LookupHelper.lookup("") + key
                + LookupHelper.lookup("") + cleanupDelay
                + LookupHelper.lookup(""));
        // A listener already waiting on this key is replaced and receives onFailure through
        // addListener.
        LoadOps.addListener($this, key, callback);
        // Cancelling drops only the listener stored under key at that moment; if the load then
        // succeeds with no listener, load's callback stores the loader for a later request.
        return () -> discardEntry(key, cleanupDelay, $this);
      }
      Logger.INSTANCE.debug(
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup("") + cleanupDelay
              + LookupHelper.lookup(""));

      // 3. 허용되면 리스너를 등록하고 로드 시작
      if (cleanupDelay) {
        Logger.INSTANCE.debug(
            LookupHelper.lookup(""),
            LookupHelper.lookup("") + key
                + LookupHelper.lookup("") + cleanupDelay
                + LookupHelper.lookup(""));
        // The listener goes in before register, so a result delivered while register is still
        // running already finds it.
        LoadOps.addListener($this, key, callback);
        $this.register(key, config);
        return () -> discardEntryQuietly(key, cleanupDelay, $this);
      }

      // 4. 로드할 수 없으면 실패 통지
      Logger.INSTANCE.debug(
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup("") + cleanupDelay
              + LookupHelper.lookup(""));
      callback.onFailure();
      return Cancelable.Companion.empty();
    }

    public static <C extends AdConfig, T extends AdLoader<?, C>> void
        load(
        final AdLoadPool<C, T> $this,
        final Object key,
        final Function0<? extends C> config) {

      // A key that contains reports, or one already flagged as loading, returns after a warning
      // without starting another load.
      Logger.INSTANCE.debug(
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key + ".");

      // 1. 이미 로드되었거나 로딩 중인지 확인
      if ($this.contains(key)) {
        Logger.warn$default(
            Logger.INSTANCE,
            LookupHelper.lookup(""),
            LookupHelper.lookup("") + key
                + LookupHelper.lookup(""),
            null, 4, null);
        return;
      }
      if (LoadOps.isFlagSet($this, key)) {
        Logger.warn$default(
            Logger.INSTANCE,
            LookupHelper.lookup(""),
            LookupHelper.lookup("") + key
                + LookupHelper.lookup(""),
            null, 4, null);
        return;
      }

      // 2. 등록 (로딩 중임을 표시)
      LoadOps.setFlag($this, key, true);
      // The flag is set before config is invoked and the implementation's load begins, so a
      // loadDirect arriving meanwhile joins as a listener instead of starting again.
      Logger.INSTANCE.debug(
          LookupHelper.lookup(""),
          LookupHelper.lookup("") + key
              + LookupHelper.lookup(""));

      // 3. 실제 로드 위임 및 콜백 생성
      $this.load(
          config.invoke(),
          new AdLoadCallback<>() {
            // The flag is cleared before the listener is taken, so a listener that reacts to the
            // failure by asking again through loadDirect starts a fresh load rather than waiting
            // on this finished one.
            @Override
            public void onFailure() {
              Logger.INSTANCE.debug(
                  LookupHelper.lookup(""),
                  LookupHelper.lookup("") + key + ".");
              LoadOps.updateFlag($this, key, false);
              {
                final var listener = LoadOps.removeEntry($this, key);
                if (listener != null) listener.onFailure();
              }
            }

            // A waiting listener receives the loader directly and it is not stored; only with no
            // listener is it kept in the loaded-entry map.
            @Override
            public void onSuccess(final T entry) {
              Logger.INSTANCE.debug(
                  LookupHelper.lookup(""),
                  LookupHelper.lookup("") + key + ".");
              LoadOps.updateFlag($this, key, false);
              {
                final var listener = LoadOps.removeEntry($this, key);
                if (listener == null) {
                  // Same read-hold release as storeEntry around the write lock; storeEntry then
                  // sees a write hold and re-enters it instead of releasing read holds again.
                  final var rl = LoadRegistry.getLock().readLock();
                  var hadRead = 0;
                  if (LoadRegistry.getLock().getWriteHoldCount() == 0) {
                    hadRead = LoadRegistry.getLock().getReadHoldCount();
                  }
                  for (var i = 0; i < hadRead; i++) rl.unlock();
                  final var wl = LoadRegistry.getLock().writeLock();
                  wl.lock();
                  try {
                    LoadOps.putEntry($this, key, entry);
                  } finally {
                    for (var i = 0; i < hadRead; i++) rl.lock();
                    wl.unlock();
                  }
                }
                else listener.onSuccess(entry);
              }
            }
          });
    }
  }

  /**
   * loadDirect calls this after registering the listener, passing the config factory unevaluated.
   */
  public void register(
      Object adId, Function0<? extends C> config);

  /**
   * load checks this before starting, and returns without loading when it is true.
   */
  public boolean contains(Object adId);

  /**
   * loadDirect calls this first and hands any loader it returns straight to the callback.
   */
  public T remove(Object adId);
}
