/*
 * Watches a RecyclerView to decide when to ask the adapter for the next page. onScrolled stores
 * the last completely visible position after each scroll, and onScrollStateChanged reads that
 * stored value once scrolling stops. The adapter is held weakly, and the listener acts only while
 * the adapter is still reachable. A layout manager other than linear, grid or staggered grid makes
 * onScrolled throw.
 */
package app.loadmore.footer;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final WeakReference<LoadMoreAdapter<?>> adapterRef;
    /**
     * Written by onScrolled and read by onScrollStateChanged; it stays 0 until the first scroll.
     */
    public int lastVisiblePosition;
    /**
     * One slot per span, allocated on the first staggered-grid scroll and reused afterwards.
     */
    public int[] lastPositions;


    public LoadMoreScrollListener(LoadMoreAdapter<?> adapter)
    {
        this.adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        LoadMoreAdapter<?> adapter = this.adapterRef.get();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int visibleCount = layoutManager.getChildCount();
            int itemCount = layoutManager.getItemCount();
            // Fires only at rest (0 is SCROLL_STATE_IDLE), with more than one child laid out, when
            // the last completely visible row is the last data row or the footer. With 20 rows
            // plus the footer, itemCount is 21, so position 19 or 20 passes. Loading starts only
            // from COMPLETE, from NET_ERROR, or from NO_DATA with endReached set.
            if (newState == 0 && visibleCount > 1 && lastVisiblePosition >= itemCount - 2 && adapter != null && (adapter.getState() == PageState.COMPLETE || adapter.getState() == PageState.NET_ERROR || adapter.getEndReached() && adapter.getState() == PageState.NO_DATA)) {
                // Set before the action runs, so the footer shows progress at once. LOADING is not
                // among the accepted states, so a later idle event starts no second request until
                // the app changes the state.
                adapter.setState(PageState.LOADING);
                Function0 loadMoreAction = adapter.getLoadMoreAction();
                if (loadMoreAction != null) {
                    loadMoreAction.invoke();
                }
            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (this.lastPositions == null) {
                this.lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            }

            ((StaggeredGridLayoutManager)layoutManager).findLastCompletelyVisibleItemPositions(this.lastPositions);
            // Staggered columns end at different rows, so the largest per-column position is used.
            this.lastVisiblePosition = this.findMaxPosition(this.lastPositions);
        }
        else if (layoutManager instanceof GridLayoutManager) {
            this.lastVisiblePosition = ((GridLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
        }
        else {
            // GridLayoutManager is tested first; any other LinearLayoutManager falls to this
            // branch.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                throw new RuntimeException("Unsupported LayoutManager.");
            }

            this.lastVisiblePosition = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
        }

    }

    /**
     * Returns 0 for null and otherwise the largest entry; for example, {4, 7, 6} starts at 4 and
     * ends at 7.
     */
    public final int findMaxPosition(int[] positions)
    {
        int maxPosition;
        if (positions == null) {
            maxPosition = 0;
        }
        else {
            maxPosition = positions[0];
            int index = 0;

            for (int length = positions.length; index < length; ++index) {
                int element = positions[index];
                maxPosition = element > maxPosition ? element : maxPosition;
            }
        }

        return maxPosition;
    }

}
