package provider.lists.registry.collections.sets;

import java.util.List;

import common.common.ListUtils;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class StatusItem implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = ListUtils.concat(
          ListUtils.concat(
                  ListUtils.concat(
                          PishiBinder.Companion.list(),
                          DensityUtils.Companion.list()),
                  StatusActivity.key.list()),
          BadgeDelegate.Companion.list());

  public final List<Item> items;

  /**
   * Each instance holds the same shared ITEMS list, not a copy.
   */
  public StatusItem() {
    this.items = StatusItem.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
