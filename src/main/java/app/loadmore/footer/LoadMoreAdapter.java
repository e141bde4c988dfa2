/*
 * Extends a list adapter with one extra footer row at the end, which shows the current page state,
 * and attaches a scroll listener that asks for the next page. The app supplies a load-more action
 * and a retry action. The listener sets LOADING and calls the load-more action when the list comes
 * to rest near the end. The app then reports back through setState and setItems. setState rebinds
 * only the footer row, while setItems either appends a page or replaces the list.
 */
package app.loadmore.footer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LoadMoreAdapter<T> extends BaseAdapter<T> {

    public LoadMoreAdapter()
    {
        this.getDataList().isEmpty();
    }
    /**
     * Run by the scroll listener right after it sets LOADING; null means nothing is requested.
     */
    public Function0<Unit>loadMoreAction;
    /**
     * Read only by the scroll listener, where together with NO_DATA it allows another load
     * attempt.
     */
    public boolean endReached;
    /**
     * Starts as NONE, which hides the footer's progress bar and text.
     */
    public PageState state = PageState.NONE;
    public Function0<Unit> retryAction;

    /**
     * One extra position for the footer.
     */
    @Override
    public int getItemCount()
    {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The footer is always the last position and gets the view type Integer.MAX_VALUE; every
        // data row gets 1. With 20 rows getItemCount is 21, so position 20 is the footer.
        return position == this.getItemCount() - 1 ? 2147483647 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach adds a new listener that holds this adapter only weakly.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        // A grid reads span sizes only from its lookup, so the footer is given the whole row there.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position)
                {
                    // With a span count of 3, the footer takes all 3 spans and each data row takes
                    // 1.
                    return getItemViewType(position) == Integer.MAX_VALUE ? grid.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseAdapter.BaseViewHolder holder;
        if (viewType == Integer.MAX_VALUE) {
            View itemView = this.getInflater(parent.getContext()).inflate(R.layout.loading_footer, parent, false);
            // Without an attached recycler view lm is null, and the inflated layout params are
            // kept.
            RecyclerView.LayoutManager lm = this.getRecyclerView() == null ? null : this.getRecyclerView().getLayoutManager();
            // the footer should span the whole row in grid layouts
            if (lm instanceof StaggeredGridLayoutManager || lm instanceof GridLayoutManager) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; full span makes a
                // staggered grid lay the footer across every column.
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                lp.setFullSpan(true);
                itemView.setLayoutParams(lp);
            }

            holder = new FooterViewHolder(itemView, this);
        }
        else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position)
    {
        // Footer holders ignore the position and take everything from the current state.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindState(this.state);
        }
        else {
            super.onBindViewHolder(holder, position);
        }

    }

    public final Function0<Unit> getLoadMoreAction()
    {
        return this.loadMoreAction;
    }

    public final void setLoadMoreAction(Function0<Unit> action)
    {
        this.loadMoreAction = action;
    }

    public final PageState getState()
    {
        return this.state;
    }

    public final void setState(PageState state)
    {
        // An unchanged state skips the rebind; a change redraws only the footer row, whose
        // position equals the data count.
        if (this.state != state) {
            this.state = state;
            this.notifyItemChanged(this.getItemCount() - 1);
        }

    }

    public final boolean getEndReached()
    {
        return this.endReached;
    }

    public final void setEndReached(boolean endReached)
    {
        this.endReached = endReached;
    }

    public final Function0<Unit> getRetryAction()
    {
        return this.retryAction;
    }

    public final void setRetryAction(Function0<Unit> action)
    {
        this.retryAction = action;
    }

    public void setItems(List<? extends T> items, boolean notifyItemRangeChanged)
    {
        // Taken before the rows are added, so it is the old data size, which is also where the
        // new rows start.
        int footerPosition = this.getItemCount() - 1;
        // true appends the items as the next page; false replaces the list with them.
        if (!notifyItemRangeChanged) {
            this.getDataList().clear();
        }
        this.getDataList().addAll(items);
        if (notifyItemRangeChanged) {
            // The new rows are inserted at the old footer position; rows before it keep their
            // views.
            this.notifyItemRangeInserted(footerPosition, items.size());
        }
        else {
            // A replacement rebinds every row, the footer included.
            this.notifyDataSetChanged();
        }

    }

}
