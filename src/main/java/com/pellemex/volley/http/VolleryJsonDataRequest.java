/*
 * Sends signed, form-encoded POST requests to endpoints under HttpRequest.BASE_URL and reports the
 * reply's "state" block through a ResponseListener. The two short requestPost overloads build a
 * non-cancelable progress dialog and hand it to the seven-argument overload. That overload adds an
 * upper-case MD5 "sign" to the caller's map, encodes the map as a query string used as the body,
 * and adds the request to JpApplication's request queue. Its handlers dismiss the dialog and turn
 * any missing or malformed "state" into code "-1". A static flag on JpApplication decides which
 * request gets the short first-connection timeout.
 */
package com.pellemex.volley.http;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.pellemex.R;
import com.pellemex.async.http.HttpRequest;
import com.pellemex.base.JpApplication;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.JsonFomat;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleryJsonDataRequest extends JsonRequest<JSONObject>{
	String requestBody;
	Context mContext;
	Map<String, String> map;
	boolean isCheckLogin;
	String url;

	/**
	 * onSuccess receives every reply that parsed as JSON, including server-side errors; only
	 * returncode "1" is a success. onFail is reached only through Volley's error listener, which
	 * also covers replies that were not valid JSON.
	 */
	public interface ResponseListener {
		public void onSuccess(JSONObject response, String returncode, String message);

		public void onFail(VolleyError error);
	}

	public VolleryJsonDataRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// The url argument is a relative method path, joined directly onto HttpRequest.BASE_URL,
		// and requestBody is posted unchanged.
		super(Method.POST, HttpRequest.BASE_URL + url, requestBody, listener, errorListener) ;
		this.requestBody = requestBody;
	}

	/**
	 * POST:请求App接口返回JsonObject 接口BASEURL 为：HttpRequest.BASE_URL
	 * 
	 * @param url
	 *            接口方法
	 * @param responseListener
	 *            结果回调接口
	 */
	public static void requestPost(Context context, String url, Map<String, String> map, boolean mCheckLog, boolean isDislogshow, ResponseListener responseListener) {
		// A null context returns with no callback at all, so the listener never hears about this
		// call.
		if (context == null) {
			return;
		}

		// The dialog is built even when it is not shown, so the delegate always gets a non-null
		// dialog to dismiss.
		CustomDialogNetWork customDialog = new CustomDialogNetWork(context, R.layout.dialog_layout, R.style.DialogTheme);
		if (isDislogshow) {
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setCancelable(false);
			customDialog.show();
		}

		requestPost(context, url, map, mCheckLog, isDislogshow, customDialog, responseListener);
	}

	/**
	 * POST:请求App接口返回JsonObject 接口BASEURL 为：HttpRequest.BASE_URL
	 * 
	 * @param url
	 *            接口方法
	 * @param responseListener
	 *            结果回调接口
	 */
	public static void requestPost(Context context, String url, Map<String, String> map, ResponseListener responseListener) {
		if (context == null) {
			return;
		}

		CustomDialogNetWork customDialog = new CustomDialogNetWork(context, R.layout.dialog_layout, R.style.DialogTheme);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		if(!customDialog.isShowing()){
			customDialog.show();
		}
		// This overload always shows the dialog and passes mCheckLog as false.
		requestPost(context, url, map, false, true, customDialog, responseListener);
	}

	public static void requestPost(final Context mContext, final String url, final Map<String, String> map, boolean mCheckLog, final boolean isDislogshow, final CustomDialogNetWork customDialog, final ResponseListener responseListener) {	
		// The sign is computed before "sign" is put into the map, so it covers only the caller's
		// own keys. The caller's map is changed in place.
		String sign = MD5.md5(MapKeySort.getshortMap(map));
		if (sign != null) {
			map.put("sign", sign.toUpperCase());
		}

		// Only the encoded query part is kept. For example, a map {a=1, b=x y} becomes
		// "a=1&b=x%20y", with entries in the map's iteration order.
		final String params = appendParameter(url, map);
		
		VolleryJsonObjectRequest jsonobjrequest = new VolleryJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject data) {
				JsonFomat.outputFormatJson("sheng", "", url, params, data);
				
				
				if (isDislogshow && customDialog != null && customDialog.isShowing()) {
					customDialog.dismiss();
				}

				String code = "-1";
				String message = "数据异常";
				try {
					if (data != null &&  !EditTxtUtils.isNull((data.toString()))) {
						JSONObject mState = data.getJSONObject("state");
						if (mState != null && mState.toString() != null) {
							code = mState.getString("returnCode");
							if (code == null) {
								responseListener.onSuccess(data, "-1", "数据异常");
								return;
							}
							// Code "1" reports an empty message, and any other code reports
							// state.error. If "error" is absent, getString throws and the catch
							// below reports "-1" instead of the server's code.
							switch (code) {
							case "1":
								responseListener.onSuccess(data, code, "");
								break;
							default:
								String msg = mState.getString("error");
								responseListener.onSuccess(data, code, msg);
								break;
							}
						} else {
							responseListener.onSuccess(data, "-1", message);
						}
					} else {
						responseListener.onSuccess(data, "-1", message);
					}
				} catch (JSONException e) {
					responseListener.onSuccess(data, "-1", message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Unlike the success path, this dismisses the dialog whatever isDislogshow was.
				if (customDialog != null && customDialog.isShowing()) {
					customDialog.dismiss();
				}
				ToastUtils.showToast(mContext, "网络不可用,请检查网络配置");
				
				responseListener.onFail(error);
				}
		});
		// The first request to see the flag set gets a 6 s timeout and one retry. Volley's 1.0
		// backoff doubles this to 12 s on the retry. Clearing the flag gives every later request
		// 30 s, then 60 s.
		if (JpApplication.voleryTime) {
			// 从新设置超时时间，最大请求次数，干扰系数 ：只适合初次联网，做网絡请求超时机制
			jsonobjrequest.setRetryPolicy(new DefaultRetryPolicy(6 * 1000, 1, 1.0f));
			JpApplication.voleryTime = false;
		} else {
			jsonobjrequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
		}
		JpApplication.getRequestQueue().add(jsonobjrequest);
	}
	
	public static void disMiss(Boolean isDislogshow, CustomDialogNetWork customDialog){
		if(isDislogshow&&customDialog!=null&&customDialog.isShowing()){
			customDialog.dismiss();
		}
	}

	/** 将map参数拼接成url的query字符串并返回 */
	private static String appendParameter(String baseUrl, Map<String, String> params) {
		Uri uri = Uri.parse(baseUrl);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());

		}
		return builder.build().getEncodedQuery();
	}

	@Override
	public String getBodyContentType() {
		// The declared content type matches the body, which is a URL-encoded query string.
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset is taken from the Content-Type header, with UTF-8 as the fallback. A
			// body that is not a JSON object becomes a ParseError and goes to the error listener.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
