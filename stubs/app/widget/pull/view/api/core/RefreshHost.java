// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smart.refresh.layout.api), under the name the code uses; only the members called.
package app.widget.pull.view.api.core;

/** The refresh layout as its listeners see it: they end the pending refresh or load-more with it. */
public interface RefreshHost {
    RefreshHost finishRefresh();

    RefreshHost finishLoadMore();
}
