// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the layout type the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
