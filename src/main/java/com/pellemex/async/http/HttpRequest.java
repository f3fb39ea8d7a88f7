package com.pellemex.async.http;

import com.pellemex.tools.statics.HttpUrlUtils;

/** Volley 与 loopj 请求使用的接口地址 */
public class HttpRequest {
    public static String BASE_URL = HttpUrlUtils.BASE_HTTPS_API;
}
