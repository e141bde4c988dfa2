package app.cache.pool;

import androidx.core.util.Pools;

import java.util.LinkedHashMap;
import java.util.Map;

import app.camera.wallpaper.LookupHelper;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ads.banner.AdConfig;
import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

public interface KeyedPool<C extends AdConfig, AD extends AdLoader<?, C>> extends AdLoadHandler<C, AD> {

    final class Recycler {

        /**
         * 从按类与 key 划分的 SimplePool 中取出 AdLoader，没有缓存时返回 null
         */
        public static <C extends AdConfig, AD extends AdLoader<?, C>> AD acquire(KeyedPool<C, AD> thiz, C config) {

            Intrinsics.checkNotNull(thiz, LookupHelper.lookup(""));
            Intrinsics.checkNotNull(config, LookupHelper.lookup(""));

            synchronized (CacheHolder.cacheOf(holder)) {

                final Class<? extends AdLoadHandler<C, AD>> cacheTag = classOf(thiz);

                final Object cacheKey = keyOf(thiz, config);

                final Map<Object, Pools.SimplePool<AdLoader<?, ?>>> simplePoolMap =
                        (Map<Object, Pools.SimplePool<AdLoader<?, ?>>>) CacheHolder.cacheOf(holder).get(cacheTag);

                final Pools.SimplePool<AdLoader<?, ?>> simplePool = simplePoolMap != null
                        ? simplePoolMap.get(cacheKey)
                        : null;

                final AdLoader<?, ?> simplePoolAcquire = simplePool != null
                        ? simplePool.acquire()
                        : null;

                if (simplePoolAcquire != null) {
                    // 校验 AdLoader 是否有效
                    boolean ready = simplePoolAcquire.isReady();
                    if (ready) {
                        return (AD) simplePoolAcquire;
                    }
                    // 校验失败则重新请求
                    simplePoolAcquire.getFallbackLabel();

                    return thiz.create(config);
                }

                return null;
            }
        }

        public static <C extends AdConfig, AD extends AdLoader<?, C>> void release(KeyedPool<C, AD> thiz, C config, AD adLoader) {

            Intrinsics.checkNotNull(thiz, LookupHelper.lookup(""));
            Intrinsics.checkNotNull(config, LookupHelper.lookup(""));
            Intrinsics.checkNotNull(adLoader, LookupHelper.lookup(""));

            synchronized (CacheHolder.cacheOf(holder)) {

                final Class<? extends AdLoadHandler<C, AD>> cacheTag = classOf(thiz);

                final Map<Object, Pools.SimplePool<AdLoader<?, ?>>> simplePoolMap =
                        (Map<Object, Pools.SimplePool<AdLoader<?, ?>>>) CacheHolder.cacheOf(holder)
                                .computeIfAbsent(cacheTag, k -> new LinkedHashMap<>());

                final Object cacheKey = keyOf(thiz, config);

                Pools.SimplePool<AdLoader<?, ?>> adLoaderSimplePool = simplePoolMap.computeIfAbsent(cacheKey,
                        k -> new Pools.SimplePool<>(16));

                // 注意：release 的实例可能已经过期了
                adLoaderSimplePool.release(adLoader);
            }
        }

        public static <C extends AdConfig, AD extends AdLoader<?, C>> Object keyOf(KeyedPool<C, AD> thiz, C config) {
            return config.getLabel();
        }

        @SuppressWarnings("unchecked")
        public static <C extends AdConfig, AD extends AdLoader<?, C>> Class<? extends AdLoadHandler<C,AD>> classOf(KeyedPool<C, AD> thiz) {
            return (Class<? extends AdLoadHandler<C, AD>>) thiz.getClass();
        }
    }

    AD create(C config);

    CacheHolder holder = CacheHolder.INSTANCE;

    final class CacheHolder {
        // 登记 cache 属性的引用
        static {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheHolder.class),
                    LookupHelper.lookup(""),
                    LookupHelper.lookup("")));
        }

        public static final CacheHolder INSTANCE = new CacheHolder();

        public static final Lazy<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>>> cache = LazyKt.lazy(CacheMapSupplier.INSTANCE);

        public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>> getCache() {
            return cache.getValue();
        }

        public static final Map cacheOf(CacheHolder thiz) {
            return thiz.getCache();
        }
    }
}
