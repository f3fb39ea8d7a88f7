/*
 * A card-style view pager in which the pages beside the current one are drawn smaller and more
 * transparent.
 */
package com.pellemex.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 卡片式 ViewPager：两侧的页面缩小并变淡
 */
public class ViewPagerTransform extends ViewPager {

    private static final float MIN_SCALE = 0.85f;

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the scaled neighbor pages draw outside their own bounds.
        setClipChildren(false);
        // Keeps three pages on each side alive, so the neighbors are ready to draw.
        setOffscreenPageLimit(3);
        setPageTransformer(false, (page, position) -> {
            // Clamped distance from the center. For example, position 0.5 gives scale 0.925 and
            // alpha 0.8, and 1 or more gives 0.85 and 0.6.
            float offset = Math.min(1f, Math.abs(position));
            float scale = 1f - (1f - MIN_SCALE) * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - 0.4f * offset);
        });
    }
}
