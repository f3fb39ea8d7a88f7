/*
 * A Dialog whose window is sized in dp. The five-argument constructor installs a layout under a
 * given style, converts width and height to pixels using the screen density, and centers the
 * window. The three-argument constructor supplies 140 by 60 dp.
 */
package com.pellemex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialogNetWork extends Dialog {

    private Context context;

    /**
     * Units are dp, scaled to pixels by density in the sizing constructor.
     */
    private static int default_width = 140;// 默认宽度

    private static int default_height = 60;// 默认高度

    public CustomDialogNetWork(Context context) {

        super(context);
        this.context = context;
    }

    public CustomDialogNetWork(Context context, int layout, int style) {
        this(context, default_width, default_height, layout, style);
        this.context = context;
    }

    public CustomDialogNetWork(Context context, int width,
                               int height, int layout, int style) {
        super(context, style);
        this.context = context;
        setContentView(layout);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        if (context == null) {
            return;
        }
        float density = this.getDensity(context);
        // For example, a width of 140 at density 2.0 gives 280 pixels; the int cast drops any
        // fraction.
        wl.width = (int) (width * density);
        wl.height = (int) (height * density);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {

        // Any exception from the base dismiss is caught and discarded, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public boolean isShowingDialog() {
        return isShowing();

    }

    public float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public void finishDiss() {
        // Dismisses only while the dialog is showing; otherwise the call does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

}
