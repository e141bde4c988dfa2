/*
 * Joins four item lists once at class load and serves the result through ItemSource.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import kotlin.collections.CollectionsKt;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class StatusItem implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = CollectionsKt.plus(
          CollectionsKt.plus(
                  CollectionsKt.plus(
                          PishiBinder.Companion.list(),
                          DensityUtils.Companion.list()),
                  StatusActivity.key.list()),
          BadgeDelegate.Companion.list());

  public final List<Item> items;

  public StatusItem() {
    this.items = StatusItem.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
