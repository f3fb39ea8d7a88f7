/*
 * A ScrollView that takes a gesture from its children only when the ScrollView itself would
 * intercept it and the movement is mainly vertical. Mostly horizontal drags stay with the child.
 */
package com.pellemex.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context,new YScrollDetector());
        setFadingEdgeLength(0);
    }

    // Return true if we're scrolling mainly in the y direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return (Math.abs(distanceY) > Math.abs(distanceX));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector sees only events the ScrollView would intercept.
        // For example, a move with distanceX 3 and distanceY 10 counts as vertical.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }
}
