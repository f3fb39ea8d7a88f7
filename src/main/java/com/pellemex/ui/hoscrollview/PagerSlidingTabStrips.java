/*
 * A tab strip whose tabs always share the width equally, because expand mode is turned on during
 * construction.
 */
package com.pellemex.ui.hoscrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签平分宽度的标签条
 */
public class PagerSlidingTabStrips extends PagerSlidingTabStrip {

    public PagerSlidingTabStrips(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrips(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no pager set yet, this only clears the empty container.
        setShouldExpand(true);
    }
}
