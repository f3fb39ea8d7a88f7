/*
 * Holds the base address used for uploads, copied from HttpUrlUtils.BASE_HTTPS_API when the class
 * is initialised.
 */
package com.pellemex.frame;

import com.pellemex.tools.statics.HttpUrlUtils;

/** xUtils 上传使用的接口地址 */
public class HttpRequest {
    public static String BASE_URL = HttpUrlUtils.BASE_HTTPS_API;
}
