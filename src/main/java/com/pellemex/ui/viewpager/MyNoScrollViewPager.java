/*
 * A view pager that ignores swipes, so pages change only when code calls setCurrentItem.
 */
package com.pellemex.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指左右滑动的 ViewPager，只能由代码切换页面
 */
public class MyNoScrollViewPager extends ViewPager {

    public MyNoScrollViewPager(Context context) {
        this(context, null);
    }

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves child touches alone.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches lets them go back to the parent, so a drag cannot move the pages.
        return false;
    }
}
