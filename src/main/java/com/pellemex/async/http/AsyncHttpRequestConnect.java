/*
 * Holds one request's relative url, its parameters and its result Handler, and sends the request
 * through AsyncHttpRequestUtil, wrapping the Handler in a new ResponseJsonHandler on each call.
 * The array and object variants make identical calls; only the HTTP verb differs. sendPostRequest
 * only logs, and sendGetRequest does nothing.
 */
package com.pellemex.async.http;

import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.Date;

/**
 * 
 * android异步访问后台的连接类：封装get/post常用访问方法 该类有一些基本异常的回调处理
 * 
 * **/
public class AsyncHttpRequestConnect {

	private String url;
	private RequestParams params;
	private Handler handler;

	/**
	 * 
	 * 
	 * @param url
	 * 
	 *            接口地址
	 * 
	 * @param handler
	 * 
	 *            handler类对象
	 * 
	 * @param params
	 * 
	 *            请求参数对象
	 */
	public AsyncHttpRequestConnect(String url, Handler handler,
			RequestParams params) {
		this.url = url;
		this.handler = handler;
		this.params = params;

	}

	/**
	 * 仅记录发出请求的时间
	 */
	public void sendPostRequest() {
		Log.i("post", new Date().toLocaleString() + "发出请求");

	}

	public void sendGetRequest() {

	}

	/**
	 * 发送Get请求 获取JSONArray的方法
	 */
	public void sendGetBackJsonArray() {
		// The url is relative: the get and post overloads in AsyncHttpRequestUtil that take
		// RequestParams put HttpRequest.BASE_URL in front of it.
		AsyncHttpRequestUtil.get(url, params, new ResponseJsonHandler(handler));
	}

	/**
	 * 发送Get请求 获取JSONObject的方法
	 * 
	 * 
	 */
	public void sendGetBackJsonObject() {
		AsyncHttpRequestUtil.get(url, params, new ResponseJsonHandler(handler));
	}

	/**
	 * 发送post请求 获取JSONArray的方法
	 * 
	 * 
	 */
	public void sendPostBackJsonArray() {
		AsyncHttpRequestUtil
				.post(url, params, new ResponseJsonHandler(handler));
	}

	/**
	 * 发送post请求 获取JSONObject的方法
	 * 
	 * 
	 */
	public void sendPostBackJsonObject() {
		AsyncHttpRequestUtil
				.post(url, params, new ResponseJsonHandler(handler));
	}

}
