/*
 * A horizontal list that stops its parent from stealing mostly horizontal drags while it can
 * scroll sideways.
 */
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

    private float mDownX;
    private float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            // Blocks the parent on down so it cannot take the gesture before the direction is
            // known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - mDownX);
            float dy = Math.abs(e.getY() - mDownY);
            // Recomputed on each move: for example, dx 30 and dy 10 with room to scroll keep the
            // parent blocked, while a mostly vertical move lets the parent intercept.
            getParent().requestDisallowInterceptTouchEvent(dx > dy && (canScrollHorizontally(1) || canScrollHorizontally(-1)));
        }
        return super.dispatchTouchEvent(e);
    }
}
