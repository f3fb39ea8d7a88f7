package com.pellemex.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

public class ViewPagerTransform extends ViewPager {

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
