/*
 * Exposes one fixed item list, built once at class load, through the ItemSource interface.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class Analytics implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = DefaultItems.Companion.list();

  public final List<Item> items;

  public Analytics() {
    // Every instance shares this one list object.
    this.items = Analytics.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
