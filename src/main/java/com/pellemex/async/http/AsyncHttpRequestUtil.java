/*
 * Static front for one shared AsyncHttpClient: each overload turns a path into a full address and
 * hands the request and its response handler to that client. Plain get and post use
 * HttpRequest.BASE_URL, while get2, postUtils and the upload methods use the base that
 * getAbsoluteUrl2 picks. postUtils and both postHttpClient methods first add an MD5 "sign"
 * parameter. The postHttpClient methods also attach files and report the result through
 * AsyncHttpResponse.
 */
package com.pellemex.async.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.DetailsData;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncHttpRequestUtil {
	/**
	 * Every call here and both handler constructors use this one client, so a setting changed on
	 * it affects all later requests.
	 */
	public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	public static String baseurlString = "http://203.0.113.10:8080/";
	static {

		/**
		 * 设置超时时间
		 */
		asyncHttpClient.setTimeout(8000);
	}

	/**
	 * Get 请求
	 * 
	 * @param url
	 *            无参数
	 * @param responseHandler
	 */
	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.get(getAbsoluteUrl(url), responseHandler);

	}

	/**
	 * Get 请求
	 * 
	 * @param url
	 *            有参数
	 * @param responseHandler
	 */
	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.get(getAbsoluteUrl(url), params, responseHandler);

	}

	/**
	 * Get 请求
	 * 
	 * @param url
	 *            无参数
	 * @param responseHandler
	 */
	public static void get(String url, JsonHttpResponseHandler responseHandler) {
		asyncHttpClient.get(getAbsoluteUrl(url), responseHandler);

	}

	/**
	 * Get 请求
	 * 
	 * @param url
	 *            有参数
	 * @param responseHandler
	 */
	public static void get(String url, RequestParams params,
			JsonHttpResponseHandler responseHandler) {
		asyncHttpClient.get(getAbsoluteUrl(url), params, responseHandler);

	}

	public static void get2(String url, RequestParams params,
			JsonHttpResponseHandler responseHandler) {
		asyncHttpClient.get(getAbsoluteUrl2(url), params, responseHandler);
		System.out.println("httpget------" + getAbsoluteUrl2(url)
				+ params.toString());
	}

	/**
	 * Get 请求
	 * 
	 * @param url
	 *            无参数
	 * @param responseHandler
	 */

	public static void get(String url, BinaryHttpResponseHandler responseHandler) {
		// The binary overloads pass url unchanged, so the caller must supply a full address.
		asyncHttpClient.get(url, responseHandler);

	}

	public static void post(String url, AsyncHttpResponseHandler responseHandler) {
		asyncHttpClient.post(getAbsoluteUrl(url), responseHandler);

	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		Log.i("post", url + params.toString());
		// Synchronous mode makes this handler's callbacks run on the request's worker thread
		// instead of being posted to a Looper.
		responseHandler.setUseSynchronousMode(true);
		asyncHttpClient.post(getAbsoluteUrl(url), params, responseHandler);
		System.out.println("httppost------" + getAbsoluteUrl(url)
				+ params.toString());

	}

	/**
	 * 请求后台执行post方法
	 * 
	 * @param url
	 *            无参数
	 * @param responseHandler
	 */
	public static void post(String url, JsonHttpResponseHandler responseHandler) {
		asyncHttpClient.post(getAbsoluteUrl(url), responseHandler);

	}

	/**
	 * 请求后台执行post方法
	 * 
	 * @param url
	 *            有参数
	 * @param responseHandler
	 */
	public static void post(String url, RequestParams params,
			JsonHttpResponseHandler responseHandler) {
		asyncHttpClient.post(getAbsoluteUrl(url), params, responseHandler);
		System.out.println("httppost------" + getAbsoluteUrl(url)
				+ params.toString());

	}

	/**
	 * 请求后台执行post方法
	 * 
	 * @param url
	 *            无参数
	 * @param responseHandler
	 */
	public static void post(String url, BinaryHttpResponseHandler responseHandler) {
		asyncHttpClient.post(url, responseHandler);

	}

	// 获得完整的URL
	private static String getAbsoluteUrl(String relativeUrl) {
		// Plain concatenation with no slash added or removed: a base ending in "/" plus "api/x"
		// gives base + "api/x".
		return HttpRequest.BASE_URL + relativeUrl;

	}

	private static String getAbsoluteUrl2(String relativeUrl) {
		// Only the exact path "/api/UploadImg" goes to JpApplication.BASE_UP_HEAD; any other path,
		// for example "/api/Other", gets baseurlString in front instead.
		if (TextUtils.equals(relativeUrl, "/api/UploadImg")) {
			return JpApplication.BASE_UP_HEAD + relativeUrl;

		}
		return baseurlString + relativeUrl;

	}

	/**
	 * Post请求
	 * 
	 * @param url
	 * @param params
	 * @param responseHandler
	 */
	public static void postUtils(String url, RequestParams params,
			JsonHttpResponseHandler responseHandler) {
		// The sign is computed from the params text before "sign" itself is added, so the
		// signature never covers the sign field. If the result is null, the request is sent
		// unsigned.
		String md5Code = ParamsSign.getSign(params.toString());
		if (md5Code != null) {
			params.put("sign", md5Code);

		}
		asyncHttpClient.post(getAbsoluteUrl2(url), params, responseHandler);
		System.out.println("httppost------" + getAbsoluteUrl2(url)
				+ params.toString());
	}

	/**
	 * post请求提交多个文件数据到服务器
	 */
	public static void postHttpClient(final Context context, String url,
			RequestParams params, List<File> fList,
			final AsyncHttpResponse response) {

		// Modal wait dialog that neither a back press nor a touch outside can close; only the
		// response callbacks below dismiss it.
		final CustomDialogNetWork customDialog = new CustomDialogNetWork(
				context, R.layout.dialog_layout,
				R.style.DialogTheme);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		customDialog.show();
		// Signing happens before the files are added, so it covers only the text parameters.
		String md5Code = ParamsSign.getSign(params.toString());
		if (md5Code != null) {
			params.put("sign", md5Code);

		}
		for (int i = 0; i < fList.size(); i++) {

			try {
				// Each file is keyed by its absolute path and sent as application/octet-stream. A
				// file that cannot be opened is skipped after its stack trace prints, and the
				// upload goes on without it.
				params.put(fList.get(i).getAbsolutePath(), fList.get(i),
						"application/octet-stream");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		asyncHttpClient.post(getAbsoluteUrl2(url), params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						if (customDialog != null && customDialog.isShowing()) {
							customDialog.dismiss();
						}
						try {
							// The body is decoded with the platform default charset and must be a
							// JSON object. If it fails to parse, the JSONException is passed to
							// onFailure.
							JSONObject result = new JSONObject(new String(
									responseBody));
							response.onSuccess(result);
						} catch (JSONException e) {
							response.onFailure(e);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						if (customDialog != null && customDialog.isShowing()) {
							customDialog.dismiss();
						}
						try {
							// An exception thrown by the caller's onFailure is caught and printed,
							// so it does not escape this handler.
							response.onFailure(error);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * post请求提交map中的文件数据到服务器
	 */
	public static void postHttpClient(String url, RequestParams params,
			Map<String, File> map, List<DetailsData> statement_imgUrl,
			final AsyncHttpResponse handler) {
		// Unlike the list variant, no wait dialog is shown. The signature again covers only text
		// parameters, and a null map sends no files.
		String md5Code = ParamsSign.getSign(params.toString());
		if (md5Code != null) {
			params.put("sign", md5Code);

		}
		if (map != null) {
			for (Map.Entry<String, File> entry : map.entrySet()) {
				try {
					params.put(entry.getKey(), entry.getValue(),
							"application/octet-stream");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		asyncHttpClient.post(getAbsoluteUrl2(url), params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						System.out.println(new String(responseBody));
						try {
							System.out.println(new String(responseBody));
							JSONObject result = new JSONObject(new String(
									responseBody));
							handler.onSuccess(result);
						} catch (JSONException e) {
							handler.onFailure(e);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						try {
							System.out.println(error.toString());
							handler.onFailure(error);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 
	 * 获取当前请求客户端
	 * **/
	public static AsyncHttpClient getAsyncHttpClient() {
		// Returns the same client that all requests here use, so settings made on it apply to
		// every request.
		return asyncHttpClient;
	}

	// 异步请求回调
	public interface AsyncHttpResponse {

		/**
		 * Callback for the postHttpClient uploads: onSuccess receives the body parsed as a JSON
		 * object, and onFailure receives either the transport error or the JSON parse exception.
		 */
		public void onSuccess(JSONObject json);

		public void onFailure(Throwable t);

	}

}
