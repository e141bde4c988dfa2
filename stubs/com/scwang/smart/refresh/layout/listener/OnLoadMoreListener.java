// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smart:refresh-layout-kernel); only the members called.
package com.scwang.smart.refresh.layout.listener;

import app.widget.pull.view.api.core.RefreshHost;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshHost refreshLayout);
}
