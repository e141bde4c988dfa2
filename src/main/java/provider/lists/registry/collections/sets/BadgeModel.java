/*
 * Serves, through ItemSource, one list made at class load by joining two other item lists.
 */
package provider.lists.registry.collections.sets;

import java.util.List;

import kotlin.collections.CollectionsKt;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class BadgeModel implements ItemSource {
  @Deprecated
  public static final List<Item> ITEMS = CollectionsKt.plus(
          AdCallback.Companion.list(),
          BitmapUtils.Companion.list());

  public final List<Item> items;

  public BadgeModel() {
    this.items = BadgeModel.ITEMS;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
