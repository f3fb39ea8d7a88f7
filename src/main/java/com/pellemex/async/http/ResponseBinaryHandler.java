/*
 * Forwards a binary download's outcome to an Android Handler as Message codes: 0 as soon as the
 * handler object is built, 1 with the byte array on success, and 2 with the Throwable on failure.
 * The receiving Handler must tell these apart by what and cast obj to match.
 */
package com.pellemex.async.http;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.apache.http.Header;

/**
 *
 * Response 处理返回数据
 *
 */
public class ResponseBinaryHandler extends BinaryHttpResponseHandler {
    private Handler handler;

    public ResponseBinaryHandler(Handler handler) {
        super();
        this.handler = handler;
        this.handler.sendMessage(Message.obtain(handler, 0));
    }

    /**
     * 返回数据 二进制
     */
    @Override
    public void onSuccess(byte[] binaryData) {
        super.onSuccess(binaryData);
        handler.sendMessage(Message.obtain(handler, 1, binaryData));
    }

    /**
     * 失败返回的码
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
                          Throwable error) {
        super.onFailure(statusCode, headers, binaryData, error);
        handler.sendMessage(Message.obtain(handler, 2, error));
    }

}
