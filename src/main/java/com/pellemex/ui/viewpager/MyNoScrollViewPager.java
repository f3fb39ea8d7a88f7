package com.pellemex.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

public class MyNoScrollViewPager extends ViewPager {

    public MyNoScrollViewPager(Context context) {
        this(context, null);
    }

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
