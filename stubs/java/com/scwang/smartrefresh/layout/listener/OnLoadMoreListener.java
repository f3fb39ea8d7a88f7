// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): called when the content reaches its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
