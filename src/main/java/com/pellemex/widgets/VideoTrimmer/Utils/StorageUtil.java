/*
 * Gives a video folder for trimmed and compressed files, under the external cache or under the
 * internal cache when external storage is unavailable. The folder is created when missing.
 */
package com.pellemex.widgets.VideoTrimmer.Utils;

import com.pellemex.base.JpApplication;

import java.io.File;

public class StorageUtil {

    /** 裁剪、压缩后视频的存放目录 */
    public static String getCacheDir() {
        File dir = JpApplication.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available.
        if (dir == null) {
            dir = JpApplication.getInstance().getCacheDir();
        }
        dir = new File(dir, "video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
