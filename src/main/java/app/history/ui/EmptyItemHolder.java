package app.history.ui;

import app.ui.component.adapter.ItemViewHolder;
import app.ui.component.adapter.ItemBinder;
import app.history.picture.AppContext;

public final class EmptyItemHolder extends ItemBinder<AppContext> {
    @Override
    public int getLayoutId() {
        return 2131558467;
    }

    /**
     * Intentionally empty: the layout alone renders the placeholder and needs no data.
     */
    @Override
    public void bind(AppContext item, ItemViewHolder holder) {

    }


}
