// Stand-in for SmartRefreshLayout (com.scwang.smart:refresh-layout-kernel, served only built on android.support): a vertical layout that shows its content and, when the content is pulled up at its end, shows the footer and calls the load-more listener; only the members called.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.widget.pull.view.api.core.RefreshHost;

public class SmartRefreshLayout extends LinearLayout implements RefreshHost {
    private View footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is the content: it takes the room the footer leaves.
        if (getChildCount() > 0) {
            LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
            params.height = 0;
            params.weight = 1f;
            getChildAt(0).setLayoutParams(params);
        }
        for (int i = 1; i < getChildCount(); i++) {
            if (footer == null) {
                footer = getChildAt(i);
            }
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        if (this.footer != footer) {
            if (footer.getParent() == null) {
                addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            this.footer = footer;
        }
        footer.setVisibility(loading ? VISIBLE : GONE);
        return this;
    }

    /** There is no pull-down header here; the height is accepted and ignored. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull up while the content can scroll no further down starts a load-more.
                if (downY - event.getY() > touchSlop && !loading && loadMoreListener != null
                        && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)) {
                    loading = true;
                    if (footer != null) {
                        footer.setVisibility(VISIBLE);
                    }
                    loadMoreListener.onLoadMore(this);
                }
                break;
            default:
                break;
        }
        // This never takes the gesture, unlike SmartRefreshLayout, which intercepts the drag.
        return false;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }
}
