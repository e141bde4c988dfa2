package com.ai.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Staggered grid that survives a list changed under it: a layout pass that finds the adapter out of
 * step with what it laid out (IndexOutOfBoundsException) is dropped instead of crashing; the next
 * pass lays the list out again.
 */
open class ExpandStaggeredManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is swallowed; any other exception from the layout
            // pass still propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
