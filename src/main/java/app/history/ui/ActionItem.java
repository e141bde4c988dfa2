/*
 * Binds a CategoryItem into a row. The row's card view is filled using options built from the
 * row's context. A click on the row passes the bound item to the callback given at construction.
 * Each bind also resets the row background.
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

// 操作项
public final class ActionItem extends ItemBinder<CategoryItem> {
    public final Function1<CategoryItem, Unit> callback;

    /**
     * @param callback 点击回调
     */
    public ActionItem(final Function1<? super CategoryItem, Unit> callback) {
        // The cast narrows the wildcard type so that invoke takes a CategoryItem. A callback that
        // accepts any supertype still accepts one.
        this.callback = (Function1<CategoryItem, Unit>) callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558480;
    }

    @Override
    public void bindItem(final CategoryItem data, final ItemViewHolder holder) {
        ((CategoryCardView)holder.itemView.findViewById(2131362158)).bind(CardOptions.INSTANCE.fromContext(holder.itemView.getContext()), data, null);

        // The lambda captures this bind's data, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(view -> this.onItemClick(this, data, view));

        holder.itemView.setBackgroundResource(2131230891);
    }

    public static final void onItemClick(final ActionItem this$0, final CategoryItem data, final View view) {
        this$0.callback.invoke(data);
    }
}
