/*
 * Turns a tap on a horizontal scroller into a click on its parent while keeping drags for
 * scrolling. A touch down records the start point. A touch up that stays within the system touch
 * slop on both axes clicks the parent.
 */
package com.pellemex.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动条：轻点（未滑动）时把点击交给父布局，使整行仍可点击
 */
public class ParentClickHorizontalScrollView extends HorizontalScrollView {

    /**
     * The touch slop is the distance in pixels a finger may drift before the gesture stops
     * counting as a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public ParentClickHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // For example, with a slop of 16 px, an up 5 px right and 3 px down from the down point is
        // a tap. An up 20 px away is a scroll. The parent is clicked only if it is a View.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - mDownX) < mTouchSlop
                && Math.abs(ev.getY() - mDownY) < mTouchSlop && getParent() instanceof View) {
            ((View) getParent()).performClick();
        }
        // Every event still reaches the scroll view, so drags scroll normally and a tap also
        // reaches the scroll view after clicking the parent.
        return super.onTouchEvent(ev);
    }
}
