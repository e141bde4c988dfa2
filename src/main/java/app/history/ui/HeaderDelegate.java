/*
 * Header row binder for MinePictureVerticalEntity items. It renders the entity's AiHistoryRecord
 * through the inherited bindRecord with the rv_item_horizontal_entity_header layout, and exposes
 * the constructor's (Integer, AiHistoryRecord) callback as its listener.
 */
package app.history.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.component.adapter.ItemViewHolder;
import app.ai.model.AiHistoryRecord;
import app.emoji.picture.MinePictureVerticalEntity;

public final class HeaderDelegate extends ActionHolder<MinePictureVerticalEntity> {
    public final Function2<Integer, AiHistoryRecord, Unit> callback;

    public HeaderDelegate(final Function2<? super Integer, ? super AiHistoryRecord, Unit> callback) {
        // The same callback is passed to the ActionHolder superclass and kept in this class's
        // field, which getListener returns.
        super(callback);
        this.callback = (Function2<Integer, AiHistoryRecord, Unit>)callback;
    }

    @Override
    public void bindItem(final MinePictureVerticalEntity minePictureVerticalEntity, final ItemViewHolder itemViewHolder) {
        this.bindRecord(minePictureVerticalEntity.getRecord(), itemViewHolder);
    }

    @Override
    public Function2<Integer, AiHistoryRecord, Unit> getListener() {
        return this.callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_horizontal_entity_header;
    }
}
