/*
 * Does the same job as the other nested list, but measures drags in raw screen coordinates. Each
 * touch down bars the parent from intercepting. Each move re-allows interception once the list
 * cannot scroll further in the finger's direction.
 */
package com.pellemex.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套在外层滚动容器中的纵向列表：自身还能滚动时不让外层拦截触摸
 */
public class CustRecycleView1 extends RecyclerView {

    private float mLastY;

    public CustRecycleView1(Context context) {
        this(context, null);
    }

    public CustRecycleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw y is screen-relative, so it is not shifted if the view itself moves during the
            // drag.
            mLastY = e.getRawY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // dy here is the current y minus the last y, so an upward drag is negative. For
            // example, 500 then 470 gives dy -30 and checks canScrollVertically(1).
            float dy = e.getRawY() - mLastY;
            mLastY = e.getRawY();
            if (dy != 0) {
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy < 0 ? 1 : -1));
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
