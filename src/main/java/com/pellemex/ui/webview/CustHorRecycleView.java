package com.pellemex.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向列表：横向滑动时不让外层（纵向列表）拦截触摸
 */
public class CustHorRecycleView extends RecyclerView {

    public CustHorRecycleView(Context context) {
        this(context, null);
    }

    public CustHorRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN || canScrollHorizontally(1) || canScrollHorizontally(-1)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }
}
