/*
 * Lets an activity draw under a black status bar of chosen opacity, switches the bar's icons
 * between dark and light, and pads a view so its content clears the bar. Flag changes are OR-ed
 * into or masked out of the current value, so flags set elsewhere stay.
 */
package com.pellemex.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** 沉浸式状态栏 */
public class SystemBarHelper {

    public static void immersiveStatusBar(Activity activity) {
        // Alpha 0 gives a fully transparent bar.
        immersiveStatusBar(activity, 0f);
    }

    /** 内容延伸到状态栏下，状态栏为透明度 alpha(0~1) 的黑色 */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        Window window = activity.getWindow();
        // setStatusBarColor shows nothing while the translucent flag is set or without
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so these two flags come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha maps to 0–255; e.g. 0.5 gives (int) 127.5 = 127.
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
    }

    /** 状态栏文字为深色(true)或浅色(false) */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes.
        flags = isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** 为状态栏留出空间：高度与上内边距各加状态栏高度 */
    public static void setHeightAndPadding(Context context, View view) {
        int statusBar = new AmountUtils().getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed heights grow. The view must
        // already have layout params, and calling twice adds the height twice.
        if (lp.height > 0) {
            lp.height += statusBar;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }
}
