/*
 * Singleton that clears Glide caches on the right threads: memory only on the main thread, and
 * disk off it.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/** 清理 Glide 缓存 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /** 内存缓存（主线程） */
    public void clearImageMemoryCache(Context context) {
        // Off the main thread this call does nothing, because Glide's clearMemory must run on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    /** 磁盘缓存（后台线程） */
    public void clearImageDiskCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // clearDiskCache must not run on the main thread, so from there it gets a new thread;
            // from any other thread it runs right away.
            new Thread(() -> Glide.get(context).clearDiskCache()).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    public void clearImageAllCache(Context context) {
        // When called from the main thread, the disk clear may still be running after this method
        // returns.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }
}
