/*
 * RecyclerView that reports upward scrolling as possible whenever its first child sits partly
 * above the top edge, and that never consumes touch events itself.
 */
package com.pellemex.ui.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 向上滑动时，若第一个子View的顶部已超出列表顶部，也视为可以向上滑动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // check if scrolling up
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            // Equal to original || top < 0: with super false and the first child's top at -12 it
            // returns true, and with no children it returns super's answer.
            return !original && getChildAt(0) != null && getChildAt(0).getTop() < 0 || original;
        }
        return super.canScrollVertically(direction);
    }

    /**
     * 自身不处理任何触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False on ACTION_DOWN tells the parent the gesture is unhandled, so the later events of
        // that gesture are not delivered here.
        return false;
    }
}
