/*
 * Keeps SwipeRefreshLayout from taking a gesture once the gesture moves more sideways than down,
 * beyond the touch slop. This lets a horizontally scrolling child such as a ViewPager keep the
 * touches. Once that choice is made for a gesture, it holds until the next down, up or cancel.
 */
package com.pellemex.ui.viewgroup;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Make SwipeRefreshLaout support ViewPager
 */
public class EventSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Set on the first sideways move and cleared on down, up and cancel. While it is set, every
     * move returns false without asking super.
     */
    private boolean mIsVpDragger;
    private final int mTouchSlop;
    private float startX;
    private float startY;

    //将touchslop作为最小移动阈值，touchslop的值一般比较小
    //当横向滑动的距离大于touchslop的时候，需要让ViewPager滑动，所以这里返回false不拦截touch事件
    //其余情况交给SwipeRefreshLayout自己判断是否拦截
    public EventSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Minimum travel, in px scaled for the device, before a move counts as a drag.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录起始坐标
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                //如果VP正在被滑动，则自己不拦截该touch事件
                if(mIsVpDragger) {
                    return false;
                }

                //判断是否应由ViewPager处理本次touch事件
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 16, dx 20 and dy 10 hand the gesture to the child. With dx 20 and
                // dy 25, super decides.
                if(distanceX > mTouchSlop && distanceX > distanceY) {
                    //自己不拦截本次touch事件，由ViewPager处理touch事件
                    mIsVpDragger = true;
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // Down, up, cancel and undecided moves still reach super, so its own drag tracking stays
        // current.
        return super.onInterceptTouchEvent(ev);
    }
}
