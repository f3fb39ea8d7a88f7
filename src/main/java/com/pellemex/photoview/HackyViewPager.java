/*
 * Wraps ViewPager's intercept step so a thrown IllegalArgumentException means "do not intercept",
 * leaving the gesture to the child view instead of crashing.
 */
package com.pellemex.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放缩图片用的 ViewPager：多指手势时 ViewPager 可能抛出 IllegalArgumentException，这里忽略该次事件
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        // Code-only constructor; delegates with null attributes.
        this(context, null);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False lets the child, such as a zooming image, keep handling this event.
            return false;
        }
    }
}
