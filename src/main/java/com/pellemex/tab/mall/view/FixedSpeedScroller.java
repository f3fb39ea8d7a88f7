/*
 * Scroller that ignores any requested duration and uses mDuration, 1000 ms unless setmDuration
 * changes it, for every scroll.
 */
package com.pellemex.tab.mall.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定翻页时长的 Scroller，替换 ViewPager 的 mScroller 以控制轮播翻页速度
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 1000;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped, so even ViewPager's distance-based timing becomes
        // mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Also covers the no-duration overload, which would otherwise use Scroller's default.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
