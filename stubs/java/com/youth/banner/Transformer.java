// Stand-in for the youth Banner 1.4 library (not served by Maven Central): page change animations.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public final class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };

    /** 向左滑出的页面不动，后一页从后方淡入放大 */
    public static final ViewPager.PageTransformer DepthPage = (page, position) -> {
        if (position <= 0 || position >= 1) {
            page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };

    private Transformer() {
    }
}
