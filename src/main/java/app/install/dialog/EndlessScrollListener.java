/*
 * Starts paged loading when a RecyclerView stops scrolling near its end. onScrolled records the
 * last completely visible position for linear, grid or staggered layouts. When scrolling goes
 * idle, onScrollStateChanged reads that position, and if the page state permits another request it
 * switches to LOADING and invokes the callback. LOADING blocks further triggers until the caller
 * sets COMPLETE, NET_ERROR or, when enabled, NO_DATA through setState.
 */
package app.install.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.loadmore.footer.PageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    @NonNull
    public PageState state;
    /**
     * When true, an idle scroll in NO_DATA may request again; otherwise NO_DATA stops further
     * loading.
     */
    public boolean noDataLoadEnabled;
    @Nullable
    public Function0<Unit> loadMoreCallback;
    public int lastVisibleItem;
    public int[] lastPositions;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                     int newState) {
       
        
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
           
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            
            
            // The list must be idle with more than one child on screen, and the last fully visible
            // item must be among the final two; e.g. with 20 items, position 18 or 19 qualifies
            // and 17 does not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 1 &&
                    this.lastVisibleItem >= totalItemCount - 2) {
               
                if (this.state == PageState.COMPLETE || this.state == PageState.NET_ERROR ||
                        (app.install.dialog.EndlessScrollListener.this.noDataLoadEnabled && this.state == PageState.NO_DATA)) {
                   
                    // The state changes before the callback runs, so another idle event during the
                    // load finds LOADING and does not request again.
                    this.setState(PageState.LOADING);
                   
                    if (loadMoreCallback != null) {
                        loadMoreCallback.invoke();
                    }
                }
            }

        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (this.lastPositions == null) {
                // Sized once from the span count on first use and reused on every later scroll.
                this.lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                        .getSpanCount()];
            }
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(this.lastPositions);
            // The largest position across spans is the furthest item shown; e.g. spans ending at 7
            // and 9 give 9.
            this.lastVisibleItem = this.maxOf(this.lastPositions);

        } else {
            if (layoutManager instanceof GridLayoutManager) {
                this.lastVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            } else {
                if (layoutManager instanceof LinearLayoutManager) {
                    this.lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                } else {
                    // Any other layout manager throws on the first scroll event.
                    throw new RuntimeException("Unsupported LayoutManager.");
                }

            }
        }

    }


    public final void setState(PageState s) {
       
        if (this.state != s) {
           
            this.state = s;
        }
    }
    
    public final int maxOf(int of[]) {
        // A null array yields 0, which onScrollStateChanged treats as the first position.
        if (of == null) return 0;
        int maxValue = of[0];
        int n = of.length;

        for (int i = 1; i < n; ++i) {
            if (of[i] > maxValue) {
                maxValue = of[i];
            }
        }

        return maxValue;
    }

    public final void setLoadMoreCallback(@Nullable Function0<Unit> callback) {
        this.loadMoreCallback = callback;
    }

    public final void setNoDataLoadEnabled(boolean enabled) {
        this.noDataLoadEnabled = enabled;
    }

    public EndlessScrollListener() {
        super();
        // NONE is not one of the states that allow loading, so nothing triggers until the caller
        // sets one of them.
        this.state = PageState.NONE;
    }
}
