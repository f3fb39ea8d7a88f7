/*
 * Static helper that hands a Runnable to View.postOnAnimation to run on the next animation frame.
 */
package com.pellemex.tools.utils;

import android.view.View;

/**
 * 适配
 */
public class SDK16 {
    public static void postOnAnimation(View v, Runnable r) {
        v.postOnAnimation(r);
    }
}
