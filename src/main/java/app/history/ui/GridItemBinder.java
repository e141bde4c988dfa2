/*
 * Binds each page bean to a row holding a nested RecyclerView that shows the page's category items
 * in an eight-column grid, and taps in that grid reach the constructor's callback through a
 * SelectableItem binder.
 */
package app.history.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.picture.EmojiViewPager2Bean;
import app.ui.component.adapter.ItemBinder;
import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.MultiTypeAdapter;
import app.model.category.CategoryItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class GridItemBinder extends ItemBinder<EmojiViewPager2Bean> {
    public final Function1<CategoryItem, Unit> callback;

    public GridItemBinder(Function1<? super CategoryItem, Unit> action) {
        callback = (Function1<CategoryItem, Unit>) action;
    }

    @Override
    public void bindItem(EmojiViewPager2Bean selectableItem, ItemViewHolder holder) {
        final RecyclerView grid = (RecyclerView) holder.itemView.findViewById(R.id.list);
        // A fresh adapter is built on every bind, so a recycled holder never keeps the previous
        // page's adapter.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CategoryItem.class, new SelectableItem(callback));
        grid.setAdapter(adapter);
        grid.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 8));
        // Clearing first keeps a rebind from appending to items already in the list.
        adapter.getItems().clear();
        adapter.getItems().addAll(selectableItem.getList());
    }

    @Override
    public int getLayoutId() {
        return 2131558493;
    }
}
