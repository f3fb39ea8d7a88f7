// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): how a footer moves while loading.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    FixedBehind
}
