/*
 * Sends signed, form-encoded POST requests to a second API, choosing the base URL from the request
 * path. The overloads that take ResponseListenerJsonInface show a dialog, then start a new thread
 * that calls the seven-argument overload. That overload may stop on a login check; otherwise it
 * adds login_token and sign and queues the request, reporting only the returnCode. The
 * six-argument overload that takes ResponseListenerReturnCode signs and queues on the calling
 * thread. It reports the code plus the server's error text and gives no callback for code "-98".
 * Both queuing paths share JpApplication.voleryTime with the other request class, so the 6 s
 * timeout goes to whichever request is queued first.
 */
package com.pellemex.volley.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleryJsonObjectApi2Request extends JsonRequest<JSONObject> {
	/**
	 * Matching is exact and case-sensitive. "/WXPay/ContractWxPay" goes to BASE_URL_OnLinePay, but
	 * "/WXPay/WxPay" would fall through to HttpBaseApi2.
	 */
	public static String getBaseUrlBy(String url){
		if(TextUtils.equals(url, "/WxPay/WxPay")||TextUtils.equals(url, "/Alipay/Alipay") 
				||TextUtils.equals(url,"/WXPay/ContractWxPay")||TextUtils.equals(url,"/Alipay/ContractAlipay")){
			return JpApplication.BASE_URL_OnLinePay+url;
		}
		return JpApplication.HttpBaseApi2+url;
	}
	
	/**
	 * onSuccess gets the raw returnCode only, or "-1" when the reply has no usable state.
	 * Interpreting the code is left to the caller.
	 */
	public interface ResponseListenerJsonInface{
		public void onSuccess(JSONObject data, String code);
		public void onFail(VolleyError error);
	}
	/**
	 * onSuccess gets the returnCode together with the server's error text; the text is empty when
	 * the code is "1".
	 */
	public interface ResponseListenerReturnCode{
		public void onSuccess(JSONObject data, String returnCode,String error);
		public void onFail(VolleyError error);
	}
	public interface ResponseListenersJsonInface{
		public void onSuccess(JSONObject data, String returnCode,String error);
		public void onFail(VolleyError error);
	}
	
	String requestBody;
	Context mContext;
	Map<String, String> map;
	boolean isCheckLogin;
	String url;

	public VolleryJsonObjectApi2Request(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, getBaseUrlBy(url), requestBody, listener, errorListener);
		this.requestBody = requestBody;
	}
	
	
	public static void requestPost(  final Context mContext, final String url, final Map<String, String> map, final boolean mCheckLog, final boolean isDislogshow, final ResponseListenerJsonInface responseListener ) {
		if (mContext == null) {
			return;
		}
		// The dialog is created and shown on the calling thread, before the worker thread starts.
		final CustomDialogNetWork customDialog = new CustomDialogNetWork(mContext, R.layout.dialog_layout, R.style.DialogTheme);
		if (isDislogshow&&!customDialog.isShowing()) {
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setCancelable(false);
			customDialog.show();
		}
		// Signing, encoding and queuing run on this new thread, so the caller must not touch the
		// map after this returns.
		new Thread() {
			@Override
			public void run() {				
				VolleryJsonObjectApi2Request.requestPost(mContext, url, map, mCheckLog, isDislogshow, customDialog, responseListener);
			};
		}.start();
	}
	public static void requestPost( final Context mContext, final String url, final Map<String, String> map, final ResponseListenerJsonInface responseListener) {
		if (mContext == null) {
			return; 
		}
		final CustomDialogNetWork customDialog = new CustomDialogNetWork(mContext, R.layout.dialog_layout, R.style.DialogTheme);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		if(!customDialog.isShowing()){
			customDialog.show();
		}
		new Thread() {
			@Override
			public void run() {				
				// Because mCheckLog is false, the login check never stops the request. That means
				// the false isDislogshow has no effect: both handlers dismiss the dialog without
				// checking it.
				VolleryJsonObjectApi2Request.requestPost(mContext, url, map, false, false, customDialog, responseListener);
			};
		}.start();
	}

	public static void requestPost(Context context, String url, Map<String, String> map, boolean mCheckLog, boolean isDislogshow, ResponseListenerReturnCode responseListener) {
		if (context == null) {
			return;
		}

		CustomDialogNetWork customDialog = new CustomDialogNetWork(context, R.layout.dialog_layout, R.style.DialogTheme);
		if (isDislogshow) {
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setCancelable(false);
			customDialog.show();
		}
		new Thread() {
			@Override
			public void run() {				
			};
		}.start();
	}
	
	public static void requestPost(final Context mContext, final String url, final Map<String, String> map, boolean mCheckLog, final boolean isDislogshow, final CustomDialogNetWork customDialog, final ResponseListenerJsonInface responseListener) {	
		// A known user id turns the login check off. Otherwise, when the check is on and
		// checkPersionTokey returns true, the request is dropped with no listener callback. In
		// that case the dialog is closed only if isDislogshow is set.
		boolean isCheckLogin = mCheckLog;
		if (JpApplication.getInstance().checkUserId()) {
			isCheckLogin = false;
		}
		if (isCheckLogin && JpApplication.getInstance().checkPersionTokey()) {
			disMiss(isDislogshow, customDialog);
			return;
		}
		
		// login_token is added before signing, so the sign covers it along with the caller's keys.
		map.put("login_token", JpApplication.getInstance().getPersionTokey());
	
		String sign = MD5.md5(MapKeySort.getshortMap(map));
		if (sign != null) {
			map.put("sign", sign.toUpperCase());
		}
		
		final String params = appendParameter(url, map);
		VolleryJsonObjectApi2Request jsonobjrequest = new VolleryJsonObjectApi2Request(url, params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject data) {
				// The dialog is dismissed here whatever isDislogshow was.
				if ( customDialog != null && customDialog.isShowing()) {
					customDialog.dismiss();
				}
				try {
					
					// Every missing or unreadable state reports "-1". No error text is passed on;
					// the caller gets the code and the full data object.
					if (data != null &&  !EditTxtUtils.isNull((data.toString()))) {
						JSONObject mState = data.getJSONObject("state");
						if (mState != null && mState.toString() != null) {
							String code = mState.getString("returnCode");
							
							if (code == null) {
								responseListener.onSuccess(data, "-1");
								return;
							}else {
								responseListener.onSuccess(data,code);
							}    
						}else{
							responseListener.onSuccess(data, "-1");
						}
					} else {
						responseListener.onSuccess(data,"-1" );
					}
				} catch (JSONException e) {
					responseListener.onSuccess(data, "-1");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any exception thrown by the caller's onFail is printed and swallowed here.
				try {
					if(mContext!=null&&customDialog != null && customDialog.isShowing()){
						customDialog.dismiss();
					}
					ToastUtils.showToast(mContext, "网络不可用,请检查网络配置");
					responseListener.onFail(error);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
		// This uses the same shared first-request flag: 6 s and then 12 s for the first request,
		// 30 s and then 60 s afterwards.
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
	
	/**
	 * Unlike the ResponseListenerJsonInface path, this overload adds no login_token and does no
	 * login check. It also runs entirely on the calling thread.
	 */
	public static void requestPost(final Context mContext, final String url, final Map<String, String> map, final boolean isDislogshow, final CustomDialogNetWork customDialog, final ResponseListenerReturnCode responseListener) {
		String sign = MD5.md5(MapKeySort.getshortMap(map));
		if (sign != null) {
			map.put("sign", sign.toUpperCase());
		}
		final String params = appendParameter(url, map);
		VolleryJsonObjectApi2Request jsonobjrequest = new VolleryJsonObjectApi2Request(url, params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject data) {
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
								responseListener.onSuccess(data, "-1", message);
								return;
							}
							// The dialog has already been dismissed above, so a "-98" reply leaves
							// the caller with neither onSuccess nor onFail.
							switch (code) {
							case "1":
								responseListener.onSuccess(data, code, "");
								break;
							case "-98":
								// -98 不回调
								break;
							default:
								// If "error" is absent, getString throws and the catch reports
								// "-1" with the fallback message instead of the real code.
								String errorString = mState.getString("error");
								responseListener.onSuccess(data, code, errorString);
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
				if (customDialog != null && customDialog.isShowing()) {
					customDialog.dismiss();
				}
				// Here the network message is shown with DialogManager.showCustomToast rather than
				// ToastUtils.
				DialogManager.showCustomToast(mContext, "网络不可用,请检查网络配置");
				responseListener.onFail(error);
			}
		});
		if (JpApplication.voleryTime) {
			// 从新设置超时时间，最大请求次数，干扰系数 ：只适合初次联网，做网絡请求超时机制
			jsonobjrequest.setRetryPolicy(new DefaultRetryPolicy(6 * 1000, 1, 1.0f));
			JpApplication.voleryTime = false;
		} else {
			jsonobjrequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
		}
		JpApplication.getRequestQueue().add(jsonobjrequest);
	}

	private static String appendParameter(String baseUrl, Map<String, String> params) {
		Uri uri = Uri.parse(baseUrl);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());

		}
		// Only the encoded query is returned, since baseUrl serves just as a parse base. Entries
		// appear in the map's iteration order, and keys and values are percent-encoded.
		return builder.build().getEncodedQuery();
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// A reply that is not a JSON object becomes a ParseError. It is then handled by the
			// error listener, which shows the network-unavailable message.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
