/*
 * Binds one CategoryItem into the item_picture_history row layout. The thumbnail view is bound
 * with card options taken from the row's context, and a click anywhere on the row passes that same
 * item to the callback given at construction.
 */
package app.history.ui;

import syleVel.ThumbnailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.category.CategoryItem;
import app.ui.component.ViewHelper;
import app.ui.component.adapter.ItemBinder;
import app.ui.component.adapter.ItemViewHolder;
import app.history.dialog.CardOptions;

public final class EvriFenDelegate extends ItemBinder<CategoryItem> {
    public final Function1<CategoryItem, Unit> callback;

    public EvriFenDelegate(final Function1<? super CategoryItem, Unit> callback) {
        // The unchecked cast only narrows the wildcard type. The callback is only ever invoked
        // with CategoryItem values, so the cast holds.
        this.callback = (Function1<CategoryItem, Unit>)callback;
    }

    @Override
    public void bindItem(final CategoryItem item, final ItemViewHolder itemViewHolder) {
        final ThumbnailView thumbnail = (ThumbnailView)itemViewHolder.itemView.findViewById(R.id.iv_photo_item_detail);
        thumbnail.bind(CardOptions.INSTANCE.fromContext(itemViewHolder.itemView.getContext()), item, null);
        // A click anywhere on the row hands the bound item to the callback
        ViewHelper.INSTANCE.click(itemViewHolder.itemView, view -> {
            // Goes through getCallback rather than reading the field, but both return the function
            // supplied to the constructor.
            getCallback().invoke(item);
            return Unit.INSTANCE;
        });
    }

    public final Function1<CategoryItem, Unit> getCallback() {
        return this.callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_history;
    }
}
