package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.ads.banner.AdLoadHandler;

public final class FlagMapFactory
    extends Lambda<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, Boolean>>>
    implements Function0<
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
