/*
 * Holds external-storage paths and starts resumable background downloads through xUtils, returning
 * a handle the caller can cancel while results arrive on the given callback.
 */
package com.pellemex.xutils;

import android.os.Environment;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.task.Priority;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XUtil {
    public static final String APK_SDCARD_MADER =
            Environment.getExternalStorageDirectory() + "/chen/apk/";
    /**
     * path and pathImg hold the same value, the external storage root with a trailing separator;
     * both are public and can be reassigned.
     */
    public static String path = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator;
    public static String pathImg = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator;

    public static <T> Callback.Cancelable DownLoadFile(String url, String savePath, Callback.CommonCallback<T> callback) {
        RequestParams rp = new RequestParams(url);
        rp.setAutoResume(true); // 设置断点续传
        rp.setSaveFilePath(savePath);  // 设置保存路径
        rp.setConnectTimeout(6 * 1000);// 连接6秒无响应视为连接超时
        rp.setMaxRetryCount(2);  // 设置超时重试
        rp.setPriority(Priority.BG_TOP);
        return x.http().get(rp, callback);
    }
}
