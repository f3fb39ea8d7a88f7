// Stand-in for ScreenSizeUtils of the wevey dialog library module (not served by Maven Central).
package com.weavey.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenSizeUtils {
    private final DisplayMetrics metrics;

    private ScreenSizeUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
