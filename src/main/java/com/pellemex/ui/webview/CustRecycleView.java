/*
 * Lets a vertical list nested in an outer scroller keep its own drags. Each touch down bars the
 * parent from intercepting. Each move then lets the parent take over only once the list can no
 * longer scroll the way the finger is going.
 */
package com.pellemex.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套在外层滚动容器中的纵向列表：自身还能滚动时不让外层拦截触摸
 */
public class CustRecycleView extends RecyclerView {

    public CustRecycleView(Context context) {
        this(context, null);
    }

    public CustRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float mLastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // dy is the last y minus the current y, so a finger moving up is positive and checks
            // downward scrolling. For example, 300 then 280 gives dy 20 and
            // canScrollVertically(1).
            float dy = mLastY - e.getY();
            mLastY = e.getY();
            // A move with no vertical change leaves the previous request as it was.
            if (dy != 0) {
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? 1 : -1));
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
