/*
 * Shows at most one toast at a time: each new message cancels the previous one held in a static
 * field, so rapid calls replace rather than queue.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    public static void showToast(Context context, String msg) {
        cancleToast();
        // The application context keeps no activity alive through the static reference.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void cancleToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
