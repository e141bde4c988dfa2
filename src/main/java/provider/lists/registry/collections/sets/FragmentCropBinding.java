/*
 * Serves through ItemSource a single item list that is fetched once, when the class is first
 * loaded.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class FragmentCropBinding implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = ExtraItems.Companion.list();

  public final List<Item> items;

  public FragmentCropBinding() {
    // All instances point at that same list object.
    this.items = FragmentCropBinding.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
