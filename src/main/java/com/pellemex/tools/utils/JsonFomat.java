/*
 * Writes one debug log entry with a message, URL, parameters and the response JSON pretty-printed
 * with two-space indents, but only when the tag is loggable at DEBUG.
 */
package com.pellemex.tools.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** 调试日志：输出请求与格式化后的返回 json */
public class JsonFomat {
    public static void outputFormatJson(String tag, String msg, String url, Object params, JSONObject json) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        try {
            Log.d(tag, msg + url + "\n" + (params instanceof Map ? params.toString() : String.valueOf(params))
                    + "\n" + (json == null ? "null" : json.toString(2)));
        } catch (JSONException e) {
            // toString(2) can throw JSONException; in that case only the URL is logged.
            Log.d(tag, url);
        }
    }
}
