/*
 * Shows a network loading dialog and schedules a LoadingRunnable wrapping it on the UI thread
 * after the given delay. finishDialog posts that same runnable again with no delay and ignores
 * null, so callers may pass an unset handle.
 */
package com.pellemex.tools.utils;

import android.content.Context;

import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.dialog.UiLoading;
import com.pellemex.ui.runnables.LoadingRunnable;

public class LoadingUtils {
    public static Runnable loadingDialog(Context context, int time) {
        CustomDialogNetWork dialogDs = UiLoading.showLoading(context);
        Runnable loadingRunnable = createRunable(dialogDs);
        ThreadPoolUtil.runTaskInUIThread(loadingRunnable, time);
        return loadingRunnable;
    }

    public static void finishDialog(Runnable loadingRunnable) {
        if (loadingRunnable != null) {
            ThreadPoolUtil.runTaskInUIThread(loadingRunnable, 0);
        }
    }

    public static Runnable createRunable(CustomDialogNetWork customDialog) {
        return new LoadingRunnable(customDialog);
    }
}
