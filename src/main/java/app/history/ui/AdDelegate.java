/*
 * Binds a category item to a row by loading it into an InspirationItemView, using card options
 * built from the row's context. Taps anywhere on the row go to the callback given at construction,
 * together with the bound item.
 */
package app.history.ui;

import android.view.View;

import syleVel.InspirationItemView;

import app.ui.component.ViewHelper;
import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.history.dialog.CardOptions;
import app.model.category.CategoryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdDelegate extends ItemBinder<CategoryItem> {

    public final Function1<CategoryItem, Unit> callback;

    public AdDelegate(Function1<? super CategoryItem, Unit> listener) {
        super();
        // The cast only narrows the wildcard generic type; the same function object is kept.
        callback = (Function1<CategoryItem, Unit>) listener;
    }

    @Override
    public void bindItem(CategoryItem item, ItemViewHolder holder) {
        final InspirationItemView ad = holder.itemView.findViewById(R.id.category_item_view);
        ad.load(CardOptions.INSTANCE.fromContext(holder.itemView.getContext()), item, null);
        final class ClickCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                // Passes the item captured at bind time, so a recycled row reports the item it was
                // last bound to.
                AdDelegate.this.getCallback().invoke(item);
            }

            public ClickCallback() {
                super(1);
            }
        }
        // The whole row is the click target, not just the inspiration view.
        ViewHelper.ViewClicks
                .click(holder.itemView, new ClickCallback());
    }

    public final Function1<CategoryItem, Unit> getCallback() {
        return this.callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558477;
    }
}
