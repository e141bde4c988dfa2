/*
 * Joins two item lists once at class load and serves the result through ItemSource.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import kotlin.collections.CollectionsKt;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class AppState implements ItemSource {
  @Deprecated
  public static final List<Item> handler = CollectionsKt.plus(AdDelegate.Companion.list(), ActionHolder.Companion.list());

  public final List<Item> items;

  public AppState() {
    this.items = AppState.handler;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
