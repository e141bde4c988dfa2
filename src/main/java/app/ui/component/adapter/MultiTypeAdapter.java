/*
 * Shows a mixed list by routing each item to an ItemBinder chosen by the item's runtime class,
 * with Analytics instances falling back to the binder registered for Analytics. The view type a
 * binder reports is inflated as a layout resource in onCreateViewHolder, so it must be a valid
 * layout id. updateItems diffs the new list against the current rows, dispatches the changes, then
 * copies the new items in.
 */
package app.ui.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.Facing.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeAdapter extends BaseListAdapter<ItemViewHolder> {
    /**
     * Keyed by exact class; registering a class again replaces its binder.
     */
    public final Map<Class<?>, ItemBinder<Object>> binders = new LinkedHashMap();

    // Items without a binder for their exact class fall back to the one registered for Analytics.
    public final ItemBinder<Object> findBinder(Object o) {
        Class<?> type = o.getClass();
        Object binder = binders.get(type);
        Object result = ((o instanceof  Analytics) && binder == null)?
                binders.get(Analytics.class) : binder;
        return (ItemBinder)result;

    }

    public final <Binder extends ItemBinder<?>> void register(Class<?> type, Binder binder) {
        binders.put(type, (ItemBinder<Object>) binder);
    }

    @Override
    public int getItemViewType(int i) {
        Object item = getItems().get(i);
        ItemBinder binder = findBinder(item);
        if (binder != null) {
            Object value = binder.getViewType(item);
            if (value != null) {
                return ((Integer)value).intValue();
            }
        }
        // Reached when no binder matches, so an unregistered item type fails while the list is
        // laid out.
        throw new NullPointerException("\u672a\u53d1\u73b0 " + item + " \u7ed1\u5b9a\u7684 Binder");
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        Object item = getItems().get(i);
        ItemBinder binder = findBinder(item);
        // Unmatched items are skipped here; getItemViewType has already thrown for them.
        if (binder != null) {
            binder.bind(i, item, itemViewHolder);
        }
    }

    public final void updateItems(List<? extends Object> tmp) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            final List newList = tmp;
            // Read before the rows are replaced below, and calculateDiff runs synchronously, so
            // the diff sees the old rows.
            final List oldList = MultiTypeAdapter.this.getItems();

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return Intrinsics.areEqual(
                        this.oldList.get(oldPosition),
                        this.newList.get(newPosition)
                );
            }

            // Items are the same only when they are the identical instance.
            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Object oldItem = this.oldList.get(oldPosition);
                Object newItem = this.newList.get(newPosition);
                return oldItem == newItem;

            }

            public Object getChangePayload(int oldPosition, int newPosition) {
                Object newItem = this.newList.get(newPosition);
                Object oldItem = this.oldList.get(oldPosition);
                return super.getChangePayload(oldPosition, newPosition);
            }

            public int getNewListSize() {
                return this.newList.size();
            }

            public int getOldListSize() {
                return this.oldList.size();
            }
        }).dispatchUpdatesTo(this);
        // Copied rather than kept, so later changes to the tmp list do not reach the adapter.
        getItems().clear();
        getItems().addAll(tmp);
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The view type is the layout id, which is why getViewType defaults to getLayoutId.
        View itemView = inflater.inflate(i, viewGroup, false);
        return new ItemViewHolder(itemView);
    }
}
