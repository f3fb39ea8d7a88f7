/*
 * Volley request that POSTs signed, form-encoded parameters and parses the reply into a
 * JSONObject. requestPost stores an uppercased MD5.md5 of the string MapKeySort.getshortMap builds
 * under "sign", encodes every entry as the body and adds the request to the shared application
 * queue. Replies are routed by state.returnCode to onSuccess with that code and state.error, and a
 * reply without a usable state is reported as "-1" with 数据异常. Transport and parse errors close the
 * dialog, show a toast and go to onFail. The static JpApplication.voleryTime flag gives one
 * request a short timeout and is then cleared.
 */
package com.pellemex.volley.http;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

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
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.dialog.UiLoading;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleryJsonByApi2Request extends JsonRequest<JSONObject> {
    String stringRequest;
    private static UiLoading staticUiLoading = new UiLoading();

    /**
     * method is the endpoint path, not an HTTP verb; the request always goes out as POST to the
     * URL getBaseUrlBy builds, with params as its body.
     */
    public VolleryJsonByApi2Request(String method, String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, getBaseUrlBy(method), params, listener, errorListener);
        this.stringRequest = params;
    }

    /**
     * 特殊处理的接口
     *
     * @param method
     * @return
     */
    public static String getBaseUrlBy(String method) {
        // Only these four payment paths use BASE_URL_OnLinePay, so "/Alipay/Alipay" becomes
        // BASE_URL_OnLinePay + "/Alipay/Alipay"; every other path is appended to HttpBaseApi2.
        if (TextUtils.equals(method, "/WxPay/WxPay") || TextUtils.equals(method, "/Alipay/Alipay") || TextUtils.equals(method,
                "/WXPay/ContractWxPay") || TextUtils.equals(method, "/Alipay/ContractAlipay")) {
            return JpApplication.BASE_URL_OnLinePay + method;
        }
        return JpApplication.HttpBaseApi2 + method;
    }


    /**
     * post 的方式 获取json对象
     *
     * @param context 上下文
     * @param method  方法 name ，方法可以有，可以没有
     * @param params  参数
     * @param JSONRequestInface
     */
    public static void requestPost(Context context, String method, Map<String, String> params,
                                   boolean isGetToken, boolean isDislogshow,
                                   ResponseListenerJsonInface JSONRequestInface) {
        // With a null context nothing is sent and no callback runs.
        if (context != null) {
            // The dialog from UiLoading.showLoading is passed on so both the response and the
            // error listener can close it.
            CustomDialogNetWork customDialog = UiLoading.showLoading(context, isDislogshow);
            requestPost(context, method, params, isGetToken, isDislogshow,
                    customDialog, JSONRequestInface);
        }
    }

    /**
     * 有弹层
     *
     * @param mContext
     * @param method
     * @param params
     * @param isGetToken
     * @param isDislogshow
     * @param customDialog
     * @param JsonResponse
     */
    public static void requestPost(final Context mContext, String method,
                                   final Map<String, String> params, boolean isGetToken, final boolean isDislogshow,
                                   final CustomDialogNetWork customDialog,
                                   final ResponseListenerJsonInface JsonResponse) {

        // Signing writes into the caller's map, which therefore must be writable; the signature is
        // computed before "sign" is put, so a map without that key is signed without it.
        String sign = MD5.md5(MapKeySort.getshortMap(params));
        // When no signature comes back the request is still sent, only without a sign field.
        if (sign != null) {
            params.put("sign", sign.toUpperCase());
        }
        // The body reads like "a=x%20y&b=1" for the values "x y" and "1", in the map's iteration
        // order.
        String stringRequest = appendParameter(method, params);
        final VolleryJsonByApi2Request jsonRequest = new VolleryJsonByApi2Request(method,
                stringRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.e("response", jsonObject.toString());
                        // Closing the dialog first means it goes away even when parsing fails or
                        // the listener throws.
                        finishDialog(isDislogshow, customDialog);
                        try {
                            String returnCode = getReturnCode(JsonResponse, jsonObject);
                            if (TextUtils.isEmpty(returnCode)) {
                                parseExceptionCallback(JsonResponse, jsonObject);
                                return;
                            }
                            // A numeric returnCode 1 arrives here as "1", because getString turns
                            // numbers into strings. Code "1" carries an empty message; every other
                            // code carries state.error, and a missing error key throws and ends in
                            // the -1 callback.
                            switch (returnCode) {
                                case "1":
                                    JsonResponse.onSuccess(jsonObject, returnCode, "");
                                    break;
                                case "3":
                                    String error = getJsonState(jsonObject).getString("error");
                                    JsonResponse.onSuccess(jsonObject, returnCode, error);
                                    break;
                                default:
                                    error = getJsonState(jsonObject).getString("error");
                                    JsonResponse.onSuccess(jsonObject, returnCode, error);
                                    break;
                            }
                        } catch (JSONException e) {
                            // A JSON parsing exception in this block is reported as code -1 with
                            // 数据异常.
                            parseExceptionCallback(JsonResponse, jsonObject);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {
                        try {
                            finishFaildDialog(mContext, isDislogshow, customDialog);
                            // The toast shows for every error, including a reply that was not
                            // valid JSON, since parseNetworkResponse turns that into a ParseError.
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.nonetwork));
                            // A null error is replaced by an empty VolleyError, so onFail never
                            // receives null.
                            if (volleyError == null) {
                                VolleyError volleyError1 = new VolleyError();
                                JsonResponse.onFail(volleyError1);
                            } else {
                                JsonResponse.onFail(volleyError);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        // While the flag is set, this request gets a 6 s timeout and one retry, which waits 12 s
        // under backoff 1.0. Clearing the flag makes every later request use 30 s, retried once at
        // 60 s.
        if (JpApplication.voleryTime) {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(6 * 1000, 1, 1.0F));
            JpApplication.voleryTime = false;
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0F));
        }
        JpApplication.getRequestQueue().add(jsonRequest);
    }

    public static void finishDialog(boolean isDislogshow, CustomDialogNetWork customDialog) {
        if (isDislogshow && customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * Besides the checks of finishDialog, this leaves the dialog alone when the Activity is
     * finishing; mContext must be an Activity whenever the dialog is showing, or the cast fails.
     */
    public static void finishFaildDialog(Context mContext, boolean isDislogshow,
                                         CustomDialogNetWork customDialog) {
        if (isDislogshow && customDialog != null && customDialog.isShowing() && !((Activity)
                mContext).isFinishing()) {
            customDialog.dismiss();
        }
    }


    /**
     * Malformed replies are reported through onSuccess, not onFail, with the code "-1".
     */
    public static void parseExceptionCallback(ResponseListenerJsonInface JsonResponse, JSONObject jsonObject) {
        JsonResponse.onSuccess(jsonObject, "-1", "数据异常");
    }

    /**
     * Throws JSONException when "state" is absent or is not an object.
     */
    public static JSONObject getJsonState(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONObject("state");
    }

    /**
     * 获取请求结果状态码
     *
     * @param JsonResponse
     * @param jsonObject
     * @return
     * @throws JSONException
     */
    public static String getReturnCode(ResponseListenerJsonInface JsonResponse, JSONObject jsonObject) throws JSONException {
        // "" means no code: the caller reports it to the listener as -1, once.
        if (jsonObject == null || !jsonObject.has("state") || jsonObject.getJSONObject("state") == null) {
            return "";
        }
        JSONObject state = getJsonState(jsonObject);
        if (!state.has("returnCode")) {
            return "";
        }
        return state.getString("returnCode");
    }

    /**
     * 获取接口的json的回调
     */
    public interface ResponseListenerJsonInface {
        /**
         * Called for every reply that parsed as JSON, with resultCode "-1" and msg 数据异常 when it
         * carried no usable state.
         */
        void onSuccess(JSONObject jsonObject, String resultCode, String msg);

        void onFail(VolleyError error) throws JSONException;

    }

    private static String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // Only the query part is returned; a query already present in the url string is kept in
        // front of the appended pairs.
        return builder.build().getEncodedQuery();
    }

    @Override
    public String getBodyContentType() {
        // Replaces JsonRequest's JSON content type to match the form body; with Volley's default
        // encoding this reads "application/x-www-form-urlencoded; charset=UTF-8".
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and defaults to utf-8.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A body that is not a JSON object becomes a ParseError, which Volley hands to the
            // error listener.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
