package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30b7u30b9u30b9u30f3u30f3u30b7.u30b7u30b9_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30f3u30f3u30ecu30b7.u30a4u30f3u30ecu30ecu30f3;

import app.ads.banner.AdLoadHandler;

public final class FlagMapFactory
    extends u30b7u30b9_2<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Boolean>>>
    implements u30a4u30f3u30ecu30ecu30f3<
        Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Boolean>>> {

  public static final FlagMapFactory INSTANCE = new FlagMapFactory();

  @Override
  public final Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Boolean>>
      invoke() {
    return new LinkedHashMap<>();
  }

  public FlagMapFactory() {
    super(0);
  }
}
