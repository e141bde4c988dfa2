/*
 * A horizontal, non-reversed linear layout whose items cannot be scrolled sideways, so a row of
 * thumbnails stays fixed in place.
 */
package com.ai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal layout manager with horizontal scrolling disabled.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returning false makes the RecyclerView ignore horizontal drags and flings for this
        // layout.
        return false;
    }
}
