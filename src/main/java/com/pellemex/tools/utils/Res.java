/*
 * Stores the application Context from init in a static field, so no activity is held.
 */
package com.pellemex.tools.utils;

import android.content.Context;

/** 保存应用 Context，供按名称取资源 */
public class Res {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
