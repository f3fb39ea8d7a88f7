/*
 * Relays a text request's lifecycle to an Android Handler with the same codes as the other
 * response handlers: 0 on start, 1 with the response String, and 2 with the Throwable. Finish and
 * retry are only logged, so the Handler receives no message for them and should treat code 1 or 2
 * as the last one.
 */
package com.pellemex.async.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;

/**
 * Response 处理返回数据
 *
 */
public class ResponseHandler extends AsyncHttpResponseHandler {

    private Handler handler;

    public ResponseHandler(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * 开始执行前
     *
     */
    @Override
    public void onStart() {
        // Unlike the binary and JSON handlers, the start signal goes out when the request starts,
        // not when the object is constructed.
        handler.sendMessage(Message.obtain(handler, 0));
        Log.i("other_response", "start");
    }

    /**
     * 返回数据，返回为String类型
     *
     * @param arg1 返回的信息
     */
    @Override
    public void onSuccess(int statueCode, String arg1) {
        Log.i("status_code_onsuccess", statueCode + "");
        handler.sendMessage(Message.obtain(handler, 1, arg1));
    }

    /**
     * 服务器反馈错误信息 arg3
     */
    @Override
    public void onFailure(int statueCode, Header[] arg2, Throwable arg3,
                          String arg4) {
        Log.i("status_code_onfailure", statueCode + "");
        handler.sendMessage(Message.obtain(handler, 2, arg3));
    }

    /**
     * 运行完毕
     */
    @Override
    public void onFinish() {
        super.onFinish();
        Log.i("other_response", new Date().toLocaleString() + "finish");
    }

    /**
     * 重新连接
     */
    @Override
    public void onRetry() {
        super.onRetry();
        Log.i("other_response", "retry");
    }

}
