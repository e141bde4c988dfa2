package app.cache.pool;

import androidx.core.util.Pools;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

public final class CacheMapSupplier extends Lambda<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>>>
        implements Function0<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>>> {

    public static final CacheMapSupplier INSTANCE = new CacheMapSupplier();

    @Override
    public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>> invoke() {
        return new LinkedHashMap<>();
    }

    public CacheMapSupplier() {
        // 无参数
        super(0);
    }
}
