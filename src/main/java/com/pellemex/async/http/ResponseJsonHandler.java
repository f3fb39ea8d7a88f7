/*
 * Relays JSON responses to an Android Handler. Code 0 is sent as soon as the handler is built,
 * code 1 carries either a JSONArray or a JSONObject, and code 2 carries the Throwable on failure.
 */
package com.pellemex.async.http;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response 处理返回数据
 *
 */
public class ResponseJsonHandler extends JsonHttpResponseHandler {
    private Handler handler;

    public ResponseJsonHandler(Handler handler) {
        super();
        this.handler = handler;
        this.handler.sendMessage(Message.obtain(handler, 0));
    }

    /**
     * 返回数据，如果是数组
     *
     */
    @Override
    public void onSuccess(JSONArray response) {
        super.onSuccess(response);
        handler.sendMessage(Message.obtain(handler, 1, response));
    }

    /**
     * 返回的最基本数据 ，此例中返回的是一个对象
     */
    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        handler.sendMessage(Message.obtain(handler, 1, response));
    }

    /**
     * 返回错误的信息
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        handler.sendMessage(Message.obtain(handler, 2, throwable));
    }

}
