/*
 * Keeps the rows in one list owned by the adapter, which getItemCount counts and getItems exposes
 * directly, so callers see later changes.
 */
package app.ui.component.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<Binder extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<Binder> {
    public List<Object> items;

    public BaseListAdapter() {
        super();
        this.items = new ArrayList<>();
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Contents are swapped in place; passing getItems() itself leaves the list empty, since it is
     * cleared before the copy.
     */
    public final void replaceItems(List<Object> list) {
        List<Object> current = this.items;
        current.clear();
        current = this.items;
        current.addAll(list);
    }

    public final List<Object> getItems() {
        return this.items;
    }
}
