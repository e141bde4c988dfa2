/*
 * Joins two item lists once at class load and serves the joined list through ItemSource.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import kotlin.collections.CollectionsKt;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class Iterables2 implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = CollectionsKt.plus(HttpClient.Companion.list(), ShimmerLayout.Companion.list());

  public final List<Item> items;

  public Iterables2() {
    this.items = Iterables2.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
