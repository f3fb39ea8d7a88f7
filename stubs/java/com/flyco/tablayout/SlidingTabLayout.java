// Stand-in for the FlycoTabLayout library (not served by Maven Central): a design TabLayout that shows the
// ViewPager's page titles and switches pages, with an optional fixed tab width.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SlidingTabLayout extends TabLayout {
    private float mTabWidth;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        setupWithViewPager(vp);
        applyTabWidth();
    }

    /** 每个tab的宽度，单位dp */
    public void setTabWidth(float tabWidth) {
        mTabWidth = tabWidth;
        setTabMode(MODE_SCROLLABLE);
        applyTabWidth();
    }

    /** Shows the pager's page titles again, as they are now. */
    public void notifyDataSetChanged() {
        for (int i = 0; mViewPager != null && i < getTabCount(); i++) getTabAt(i).setText(mViewPager.getAdapter().getPageTitle(i));
        applyTabWidth();
    }

    public void onPageSelected(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) tab.select();
    }

    private void applyTabWidth() {
        if (mTabWidth <= 0 || getChildCount() == 0) return;
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTabWidth, getResources().getDisplayMetrics());
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setMinimumWidth(width);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
