/*
 * Wraps one private SharedPreferences file as a process-wide singleton that reads strings, ints
 * and longs with fixed defaults and writes each value through apply().
 */
package com.pellemex.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用内的简单缓存（SharedPreferences 文件 jp_cache）
 */
public class JpShareferenceCache {
    /**
     * Created lazily by the first getInstance call; later calls ignore their context argument.
     */
    private static JpShareferenceCache instance;
    private final SharedPreferences sp;

    private JpShareferenceCache(Context context) {
        // Uses the application context so the singleton does not keep the caller's activity alive.
        sp = context.getApplicationContext().getSharedPreferences("jp_cache", Context.MODE_PRIVATE);
    }

    public static synchronized JpShareferenceCache getInstance(Context context) {
        if (instance == null) {
            instance = new JpShareferenceCache(context);
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
