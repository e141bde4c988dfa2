/*
 * A generic RecyclerView adapter that keeps its rows in its own list and sends row clicks to
 * Kotlin function listeners. Each bind reattaches click and long-click handlers, which look up the
 * row's adapter position at the moment of the click. The RecyclerView reference is captured in
 * onAttachedToRecyclerView, and until then both handlers do nothing. Subclasses supply view holder
 * creation and item binding.
 */
package app.loadmore.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.install.dialog.AdAvailability;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    /**
     * setData copies items into this list instead of keeping the caller's list. getDataList
     * returns this list itself, so edits made through it need a notify call.
     */
    public final ArrayList<T> data = new ArrayList<>();

    public RecyclerView recyclerView;

    public LayoutInflater inflater;

    /**
     * Receives the clicked view and its adapter position. When null, clicks are ignored.
     */
    public Function2<? super View, ? super Integer, Unit> onItemClickListener;

    /**
     * The Boolean result reports whether the long press was consumed, and a null result counts as
     * not consumed.
     */
    public Function2<? super View, ? super Integer,Boolean> onItemLongClickListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Handlers are set on every bind, and the position is read at click time rather than
        // captured here.
        itemView.setOnClickListener((View v) -> handleClick(this,v));
        itemView.setOnLongClickListener((View v) -> handleLongClick(this,v));
        onBindItem(holder, position);
    }

    /**
     * 如果有需要对holder做的内部绑定就放在这里面
     */
    public abstract void onBindItem(BaseViewHolder holder, int position);

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Replaces the whole list and refreshes every row, so an empty list clears the adapter.
     * Passing the adapter's own data list empties it, because clear() runs before addAll.
     */
    public void setData(List<? extends T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public T getData(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return (position >= 0 && position < data.size()) ? data.get(position) : null;
    }

    public final ArrayList<T> getDataList() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setOnItemClickListener(Function2<? super View, ? super Integer, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public static final boolean handleLongClick(BaseAdapter adapter, View view) {
        RecyclerView collectionView = adapter.recyclerView;
        if (collectionView == null) {
            return false;
        }
        Function2<? super View, ? super Integer, Boolean> listener = adapter.onItemLongClickListener;
        if (listener != null) {
            // A row that is being removed can report -1 here, and the listener receives that value
            // unchanged.
            Boolean consumed = listener.invoke(view, collectionView.getChildAdapterPosition(view));
            return consumed == null ? false : consumed.booleanValue();
        }
        return false;
    }

    public static final void handleClick(BaseAdapter adapter, View v){
        // Clicks are dropped while AdAvailability.isAllowed() is false. Long clicks are not gated
        // by this check.
        if (!AdAvailability.isAllowed()) {
            return;
        }
        RecyclerView collectionView = adapter.recyclerView;
        if (collectionView == null) {
            return;
        }
        Function2<? super View, ? super Integer, Unit> listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(v, collectionView.getChildAdapterPosition(v));
        }
    }

    public final LayoutInflater getInflater(Context context){
        LayoutInflater layoutInflater = inflater;
        // The inflater is created on the first call and reused afterwards, so later context
        // arguments are ignored.
        if (layoutInflater == null){
            layoutInflater = LayoutInflater.from(context);
            inflater = layoutInflater;
        }
        return layoutInflater;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
