package app.discover.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.loadmore.footer.PageState

/**
 * Scroll listener that asks for the next page ([setOnLoadMore]) once the list is scrolled down to
 * its last item. It asks once, then waits: [setLoading] (false: a page came, ask again) and
 * [setState] tell it whether to ask again.
 */
class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
    private var onLoadMore: (() -> Unit)? = null
    private var loading = false
    private var state: PageState = PageState.NONE

    fun setOnLoadMore(action: () -> Unit) {
        onLoadMore = action
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** COMPLETE: every page is loaded, so no more are asked for until another state is set. */
    fun setState(state: PageState) {
        this.state = state
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || loading || state == PageState.COMPLETE) return
        val manager = recyclerView.layoutManager ?: return
        val last = when (manager) {
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> -1
        }
        if (last >= 0 && last >= manager.itemCount - 1) {
            loading = true
            state = PageState.LOADING
            onLoadMore?.invoke()
        }
    }
}
