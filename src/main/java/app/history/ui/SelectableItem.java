/*
 * Binds a CategoryItem into a card view using options built from the row's context. A click hands
 * the bound item to the callback. Unlike ActionItem, it leaves the row background unchanged.
 */
package app.history.ui;

import android.view.View;

import syleVel.CategoryCardView;

import app.model.category.CategoryItem;
import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.history.dialog.CardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableItem extends ItemBinder<CategoryItem> {
    public final Function1<CategoryItem, Unit> callback;

    /**
     * @param callback 点击回调
     */
    public SelectableItem(final Function1<? super CategoryItem, Unit> callback) {
        this.callback = (Function1<CategoryItem, Unit>) callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558481;
    }

    @Override
    public void bindItem(final CategoryItem data, final ItemViewHolder holder) {
        ((CategoryCardView)holder.itemView.findViewById(2131362158)).bind(CardOptions.INSTANCE.fromContext(holder.itemView.getContext()), data, null);

        // The listener is replaced on every bind, so a click reports the item currently shown, not
        // an earlier one.
        holder.itemView.setOnClickListener(view -> this.onItemClick(this, data, view));

    }

    public static final void onItemClick(final SelectableItem this$0, final CategoryItem data, final View view) {
        this$0.callback.invoke(data);
    }
}
