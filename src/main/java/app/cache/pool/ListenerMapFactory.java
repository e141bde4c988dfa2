package app.cache.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.ads.banner.AdLoadCallback;
import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdLoader;

public final class ListenerMapFactory
    extends Lambda<Map<Class<? extends AdLoadHandler<?, ?>>, Map<Object, AdLoadCallback<AdLoader<?, ?>>>>>
    implements Function0<
        Map<
            Class<? extends AdLoadHandler<?, ?>>,
            Map<Object, AdLoadCallback<AdLoader<?, ?>>>>> {

  public static final ListenerMapFactory INSTANCE = new ListenerMapFactory();

  @Override
  public final Map<
          Class<? extends AdLoadHandler<?, ?>>,
          Map<Object, AdLoadCallback<AdLoader<?, ?>>>>
      invoke() {
    return new LinkedHashMap<>();
  }

  public ListenerMapFactory() {
    super(0);
  }
}
