package app.history.ui;

import app.ai.model.AiHistoryRecord;
import app.history.emoji.EmojiSelection;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentBinder extends CallbackBinder<EmojiSelection> {
    public final Function2<Integer, AiHistoryRecord, Unit> callback;

    public ContentBinder(Function2<? super Integer, ? super AiHistoryRecord, Unit> action) {
        super(action);
        // The callback is kept here as well as passed to the superclass so getCallback returns it
        // with the exact type.
        callback = (Function2<Integer, AiHistoryRecord, Unit>) action;
    }

    @Override
    public void bind(EmojiSelection selectableItem, ItemViewHolder holder) {
        // Only the selection position is passed on; the superclass binds the row from that
        // position.
        bindItem(selectableItem.getPosition(), holder);
    }

    @Override
    public Function2<Integer, AiHistoryRecord, Unit> getCallback() {
        return callback;
    }

    @Override
    public int getLayoutId() {
        return 2131558487;
    }
}
