/*
 * ListView that lays out all its rows at full height and drops drag events, so it never scrolls by
 * itself.
 */
package com.pellemex.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyTouchListView extends ListView {

    public MyTouchListView(Context context) {
        super(context);
    }

    public MyTouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //需要重写onMeasure以设置wrap效果
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size the 30-bit size field of a MeasureSpec can
        // hold, so AT_MOST sets no real limit and every row is measured.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are dropped before the list or its rows see them, while down, up and cancel
        // still pass through, so taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
