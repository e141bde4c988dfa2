package app.history.ui;

import app.ai.model.AiHistoryRecord;
import app.discover.entity.MinePictureEntity;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentBinder extends ActionHolder<MinePictureEntity> {
    public final Function2<Integer, AiHistoryRecord, Unit> callback;

    public ContentBinder(Function2<? super Integer, ? super AiHistoryRecord, Unit> action) {
        super(action);
        // The callback is kept here as well as passed to the superclass so getListener returns it
        // with the exact type.
        callback = (Function2<Integer, AiHistoryRecord, Unit>) action;
    }

    @Override
    public void bindItem(MinePictureEntity selectableItem, ItemViewHolder holder) {
        // Only the entity's record is passed on; the superclass binds the row from that record.
        bindRecord(selectableItem.getRecord(), holder);
    }

    @Override
    public Function2<Integer, AiHistoryRecord, Unit> getListener() {
        return callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558487;
    }
}
