package provider.lists.registry.collections.sets;

import java.util.List;

import common.common.ListUtils;
import provider.lists.registry.ItemSource;
import provider.lists.registry.collections.Item;

public final class AppState implements ItemSource {
  @Deprecated
  public static final List<Item> handler = ListUtils.concat(AdDelegate.Companion.list(), ActionHolder.Companion.list());

  public final List<Item> items;

  public AppState() {
    this.items = AppState.handler;
  }

  @Override
  public List<Item> getItems() {
    return items;
  }
}
