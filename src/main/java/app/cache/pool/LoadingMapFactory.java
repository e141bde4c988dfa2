package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30b7u30b9u30b9u30f3u30f3u30b7.u30b7u30b9_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30f3u30f3u30ecu30b7.u30a4u30f3u30ecu30ecu30f3;

import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

public final class LoadingMapFactory
    extends u30b7u30b9_2<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoader<?, ?>>>>
    implements u30a4u30f3u30ecu30ecu30f3<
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
