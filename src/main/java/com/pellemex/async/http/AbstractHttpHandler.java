/*
 * Dispatches request-status messages the same way (what 0 start, 1 success, 2 failure) and adds a
 * modal progress dialog bound to the activity. The constructor builds the dialog and onStart shows
 * it. Both onSuccess and onError close it through dismissionDialog before anything else, so an
 * override that skips super leaves the dialog on screen. onError then maps known network and
 * parsing exceptions to a tip for the user.
 */
package com.pellemex.async.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.pellemex.ui.pwindow.DialogManager;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.http.NoHttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 异步访问公用类 在该类里面完成一些错误信息的复写提示
 * 
 * */
public class AbstractHttpHandler<T extends Activity> extends Handler {
	protected T activity;
	protected ProgressDialog dialog;

	public AbstractHttpHandler(T activity, String dialogMsg) {
		super();
		this.activity = activity;
		dialog = new ProgressDialog(activity);
		// The dialog is not cancelable, so the user cannot close it; it goes away only when a
		// success or error callback runs.
		dialog.setCancelable(false);
		dialog.setMessage(dialogMsg);
		if (AsyncHttpRequestUtil.getAsyncHttpClient() != null) {
			System.out.println("设置Cookie");

		}
	}

	// 回调处理
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 开始加载
		case 0:
			onStart();
			break;
		// 正常请求
		case 1:

			onSuccess(msg.obj);
			break;
		// 请求失败
		case 2:

			onError((Exception) msg.obj);
			break;

		}
	}

	public void onStart() {
		if (dialog != null) {
			dialog.show();
		}

	}

	public void onSuccess(Object response) {
		Log.i("status_code_onsuccess",
				new Date().toLocaleString() + "请求成功返回");
		dismissionDialog();

	}

	public void onError(Exception e) {
		Log.i("status_code_onfailure", "--" + e.toString());
		dismissionDialog();
		// IOException is tested last because the socket, host and no-response exceptions above are
		// its subclasses.
		if (e instanceof SocketTimeoutException) { // 超时

			DialogManager.showTipMessage(activity, "超时,请稍后重\ufffd?");
		} else if (e instanceof SocketException) { // 连接服务器超时

			DialogManager.showTipMessage(activity, "无法连接服务\ufffd?");
		} else if (e instanceof UnknownHostException) {// 连接服务器超时

			DialogManager.showTipMessage(activity, "无法连接服务\ufffd?");
		} else if (e instanceof JsonSyntaxException) {// 数据解析异常

			DialogManager.showTipMessage(activity, "Unparable strings.");
		} else if (e instanceof XmlPullParserException) {// 数据拉取异常

			DialogManager.showTipMessage(activity, "Data pull error.");
		} else if (e instanceof NoHttpResponseException) {// 响应超时

			DialogManager.showTipMessage(activity, "服务器无响应");
		} else if (e instanceof IOException) {// 网络异常

			DialogManager.showTipMessage(activity, "网络不可用,请检查网络配置!");
		}

	}

	// 取消出等待对话框
	public void dismissionDialog() {
		// The isShowing check makes repeated calls harmless, for example a success arriving after
		// an earlier error.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
