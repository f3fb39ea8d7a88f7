/*
 * Converts between dp, sp and pixels, and reads screen size and sets margins. The one-argument
 * converters use Resources.getSystem(), so they use the device display metrics rather than any
 * context's configuration.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

public class DensityUtil {

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** sp 转 px */
    public static int dip2spx(float spValue) {
        // scaledDensity includes the user's font-size setting, so results grow with larger system
        // text.
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dip2spx(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 设置外边距（dp）；isDp 为 false 时按 px */
    public static void setViewMargin(LinearLayout view, boolean isDp, int left, int right, int top, int bottom) {
        // The cast requires the view to sit in a LinearLayout parent; any other params type throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (isDp) {
            left = dip2px(left);
            right = dip2px(right);
            top = dip2px(top);
            bottom = dip2px(bottom);
        }
        // The arguments come in left, right, top, bottom order and are reordered here for
        // setMargins.
        lp.setMargins(left, top, right, bottom);
        view.setLayoutParams(lp);
    }
}
