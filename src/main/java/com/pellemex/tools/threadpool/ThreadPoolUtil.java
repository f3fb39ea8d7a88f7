/*
 * Static helpers for running work off and on the main thread: one cached pool runs background
 * tasks, and one Handler on the main looper posts, delays and cancels UI tasks.
 */
package com.pellemex.tools.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 后台线程池与主线程 Handler */
public class ThreadPoolUtil {
    /**
     * A cached pool reuses idle threads and creates new ones with no upper limit.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runTaskInThread(Runnable task) {
        POOL.execute(task);
    }

    public static void runTaskInUIThread(Runnable task) {
        HANDLER.post(task);
    }

    /** 延迟 delayMillis 毫秒在主线程执行 */
    public static void runTaskInUIThread(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /** 移除尚未执行的主线程任务 */
    public static void removeTask(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void removeHandlerTask() {
        // A null token clears every pending callback and message on this shared handler, including
        // tasks posted by other callers.
        HANDLER.removeCallbacksAndMessages(null);
    }
}
