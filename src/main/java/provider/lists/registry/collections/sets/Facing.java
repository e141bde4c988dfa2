/*
 * Exposes one item list, fetched once at class load, through the ItemSource interface.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class Facing implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = BaseItems.Companion.list();

  public final List<Item> items;

  public Facing() {
    // Instances hold the shared static list, not a copy of it.
    this.items = Facing.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
