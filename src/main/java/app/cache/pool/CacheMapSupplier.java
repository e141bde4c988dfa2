package app.cache.pool;

import androidx.core.util.Pools;

import java.util.LinkedHashMap;
import java.util.Map;

import runtime.support.internal.FunctionBase;
import runtime.support.functions.Action;

import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

public final class CacheMapSupplier extends FunctionBase<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>>>
        implements Action<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Pools.SimplePool<AdLoader<?, ?>>>>> {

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
