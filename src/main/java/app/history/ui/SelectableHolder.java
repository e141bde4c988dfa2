/*
 * Binds SelectablePicture rows, showing a marker only when the item is selected and passing a
 * tapped item to the resolver.
 */
package app.history.ui;

import android.view.View;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.emoji.picture.SelectablePicture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableHolder extends ItemBinder<SelectablePicture> {
    public final Function1<SelectablePicture, Unit> resolver;

    public SelectableHolder(Function1<? super SelectablePicture, Unit> resolver) {
        this.resolver = (Function1)resolver;
    }

    /**
     * Selection state is not changed here. The marker changes only when bindItem runs again for
     * the item.
     */
    public static final void onItemClick(SelectableHolder binder, SelectablePicture item, View view) {
        binder.resolver.invoke(item);
    }

    @Override
    public void bindItem(SelectablePicture item, ItemViewHolder holder) {
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. An unselected row keeps the
        // marker's space, so its layout does not shift.
        holder.itemView.findViewById(2131362353)
                .setVisibility(item.isSelected() ? 0 : 4);
        holder.itemView.setOnClickListener((v) -> onItemClick(this, item, v));
        holder.itemView.setBackgroundResource(2131230891);
    }

    @Override
    public int getLayoutId() {
        return 2131558478;
    }
}
