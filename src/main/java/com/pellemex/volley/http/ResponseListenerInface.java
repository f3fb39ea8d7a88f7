/*
 * Callback pair for one request: the reply text on success, the Volley error on failure.
 */
package com.pellemex.volley.http;

import com.android.volley.VolleyError;

/**
 *  获取json对象的接口
 *
 */
public interface ResponseListenerInface {

    void onSuccess(String result);
    //主要是用来接收出错信息的
    void onFail(VolleyError result);

}
