/*
 * Binds a CategoryItem into a card view in the row layout and sends taps on the whole row to the
 * action given at construction. The card is set up from options built from the row's own Context,
 * so the binder keeps no Context of its own.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import syleVel.ItemCardView;

import app.model.category.CategoryItem;
import app.history.dialog.CardOptions;
import app.ui.component.ViewHelper;
import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdItemHolder extends ItemBinder<CategoryItem> {
    public final Function1<CategoryItem, Unit> action;

    public AdItemHolder(Function1<? super CategoryItem, Unit> action) {
        this.action = (Function1)action;
    }

    @Override
    public void bindItem(CategoryItem item, ItemViewHolder holder) {
        // The card view is looked up again on every bind. A recycled row is therefore always bound
        // through its current view.
        ItemCardView cardView = holder.itemView.findViewById(2131362163);
        CardOptions instance = CardOptions.INSTANCE;
        Context context = holder.itemView.getContext();
        cardView.bind(instance.fromContext(context), item, null);
        // The anonymous function captures the item from this bind, so a recycled row reports the
        // item it shows now. Its invoke returns Unit because the Kotlin function type requires it.
        ViewHelper.ViewClicks.click(holder.itemView, new Function1() {
            @Override
            public Object invoke(Object p1) {
                onClick((View)p1);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                getAction().invoke(item);
            }
        });
    }

    public final Function1<CategoryItem, Unit> getAction() {
        return this.action;
    }

    @Override
    public int getLayoutId() {
        return 2131558475;
    }

}
