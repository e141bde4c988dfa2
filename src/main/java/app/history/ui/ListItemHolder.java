/*
 * Adapts MinePictureLandscapeEntity rows to the record binding in ActionHolder by unwrapping each
 * entity's AiHistoryRecord. Actions are reported through a callback that takes an Integer and the
 * record.
 */
package app.history.ui;

import app.ai.model.AiHistoryRecord;
import app.emoji.picture.MinePictureLandscapeEntity;
import app.ui.component.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemHolder extends ActionHolder<MinePictureLandscapeEntity> {
    public final Function2<Integer, AiHistoryRecord, Unit> resolver;

    /**
     * The same callback goes to the superclass and is also stored here, where getListener returns
     * it.
     */
    public ListItemHolder(Function2<? super Integer, ? super AiHistoryRecord, Unit> resolver) {
        super(resolver);
        this.resolver = (Function2)resolver;
    }

    @Override
    public void bindItem(MinePictureLandscapeEntity item, ItemViewHolder holder) {
        bindRecord(item.getRecord(), holder);
    }

    @Override
    public Function2<Integer, AiHistoryRecord, Unit> getListener() {
        return this.resolver;
    }

    @Override
    public int getLayoutId() {
        return 2131558486;
    }
}
