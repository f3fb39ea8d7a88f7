// Stand-in for the dinuscxj RecyclerRefreshLayout library (not served by Maven Central): pull to
// refresh by the support SwipeRefreshLayout, whose own spinner floats over the content and stands
// in for the given refresh view.
package com.dinuscxj.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshStyle(RefreshStyle refreshStyle) {
    }

    public void setRefreshView(View refreshView, ViewGroup.LayoutParams layoutParams) {
    }

    public enum RefreshStyle {
        NORMAL, PINNED, FLOAT
    }
}
