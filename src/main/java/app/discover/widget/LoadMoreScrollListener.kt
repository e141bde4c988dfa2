package app.discover.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.loadmore.footer.PageState

/**
 * Scroll listener that asks for the next page ([setOnLoadMore]) once the list is scrolled down to
 * its last item, or comes to rest there (a list that was already at its end when a page was
 * reloaded). It asks only after a page with more to follow ([PageState.COMPLETE]) or a failed
 * load ([PageState.NET_ERROR]), and then waits in [PageState.LOADING] until [setState] is called;
 * [PageState.NO_DATA] (every page is in) stops it.
 */
class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
    private var onLoadMore: (() -> Unit)? = null
    /**
     * Starts at NONE, so nothing loads until the first page sets COMPLETE or NET_ERROR.
     */
    private var state: PageState = PageState.NONE

    fun setOnLoadMore(action: () -> Unit) {
        onLoadMore = action
    }

    /** true: a load is under way, so none is asked for until the next [setState]. */
    fun setLoading(loading: Boolean) {
        // false leaves the state as it is; only setState ends the wait.
        if (loading) state = PageState.LOADING
    }

    fun setState(state: PageState) {
        this.state = state
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolls count; upward or sideways motion never triggers a load.
        if (dy > 0) loadAtEnd(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Catches a list already at its end, where no further onScrolled arrives.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) loadAtEnd(recyclerView)
    }

    private fun loadAtEnd(recyclerView: RecyclerView) {
        if (state != PageState.COMPLETE && state != PageState.NET_ERROR) return
        val manager = recyclerView.layoutManager ?: return
        // A staggered grid reports one last position per span; the largest one counts.
        val last = when (manager) {
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> -1
        }
        // With 10 items, a visible position 9 triggers the load; an empty list gives -1 and never
        // loads.
        if (last >= 0 && last >= manager.itemCount - 1) {
            // Set before the callback, so further scroll events don't ask for the same page twice.
            state = PageState.LOADING
            onLoadMore?.invoke()
        }
    }
}
