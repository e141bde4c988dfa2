/*
 * Serves through ItemSource one list built at class load from two sources joined end to end.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import kotlin.collections.CollectionsKt;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class Picture implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = CollectionsKt.plus(ColorRes2.MAPS_MARKER.list(), AdResult.Companion.list());

  public final List<Item> items;

  public Picture() {
    this.items = Picture.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
