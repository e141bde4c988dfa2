/*
 * Supplies only a layout for EmptyPicture entries. Binding does nothing, so the row shows that
 * layout unchanged.
 */
package app.history.ui;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.emoji.picture.EmptyPicture;

public final class EmptyItemHolder extends ItemBinder<EmptyPicture> {
    @Override
    public int getLayoutId() {
        return 2131558467;
    }

    @Override
    public void bindItem(EmptyPicture item, ItemViewHolder holder) {

    }


}
