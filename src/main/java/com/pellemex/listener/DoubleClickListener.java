/*
 * Turns two taps within 300 ms into one onDoubleClick call; a single tap only records its time.
 */
package com.pellemex.listener;

import android.view.View;

/** 双击监听：两次点击间隔小于 DOUBLE_TIME 时回调 onDoubleClick */
public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_TIME = 300;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_TIME) {
            // Reset so a third quick tap starts a new pair instead of firing again.
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = now;
        }
    }

    public abstract void onDoubleClick(View v);
}
