/*
 * A recycler view that hands scrolling to an outer scrolling parent instead of taking part in
 * nested scrolling.
 */
package com.pellemex.ui.gridview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌套在滚动容器中的 RecyclerView：不做嵌套滚动，由外层滚动
 */
public class InnerRecycleView extends RecyclerView {

    public InnerRecycleView(Context context) {
        this(context, null);
    }

    public InnerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, drag deltas are not shared with a nested-scrolling parent
        // such as a NestedScrollView.
        setNestedScrollingEnabled(false);
    }
}
