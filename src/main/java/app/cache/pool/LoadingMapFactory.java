package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

public final class LoadingMapFactory
    extends Lambda<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoader<?, ?>>>>
    implements Function0<
        Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoader<?, ?>>>> {

  public static final LoadingMapFactory INSTANCE = new LoadingMapFactory();

  @Override
  public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoader<?, ?>>>
      invoke() {
    return new LinkedHashMap<>();
  }

  public LoadingMapFactory() {
    super(0);
  }
}
