/*
 * Shows a loading dialog that cannot be cancelled by touch or the back key, and keeps the last
 * dialog built in a static field so callers get it back and can dismiss it.
 */
package com.pellemex.ui.dialog;

import android.content.Context;

import com.pellemex.R;

public class UiLoading {
    public static UiLoading getInstanceUiLoading() {
        if (uil == null) {
            uil = new UiLoading();
        }
        return uil;
    }

    static UiLoading uil;
    private static CustomDialogNetWork customDialog;


    public static  CustomDialogNetWork showLoading(Context context, boolean isShow) {


        // A new dialog is built on every call and replaces the one held before; the earlier dialog
        // is no longer referenced here.
        customDialog = new CustomDialogNetWork(context, R.layout.dialog_layout, R.style.DialogTheme);
        if(isShow){
            if (customDialog!=null){
                if (!customDialog.isShowing()) {
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
        }
        return customDialog;
    }

    /**
     * 加载dialog到屏幕上
     */

    public static  CustomDialogNetWork showLoading(Context context) {
        UiLoading.showLoading(context, true);
        return customDialog;
    }
}
