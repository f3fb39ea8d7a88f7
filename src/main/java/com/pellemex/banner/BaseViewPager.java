package com.pellemex.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

public class BaseViewPager extends ViewPager {

    public BaseViewPager(Context context) {
        this(context, null);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
