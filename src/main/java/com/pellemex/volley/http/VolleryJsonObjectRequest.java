/*
 * Builds signed, form-encoded POST requests for Volley that expect a JSON object back, and hands
 * each result to a caller's callback along with the server's state.returnCode. The public
 * requestPost overloads may show a loading dialog, add an upper-cased MD5 sign to the caller's map
 * (the main overload adds login_token first), encode the map as the body and queue a
 * VolleryJsonObjectRequest on the shared queue from JpApplication. The constructor picks the host
 * by path through getBaseUrlBy, and parseNetworkResponse turns the bytes into a JSONObject for the
 * anonymous listeners. The static JpApplication.voleryTime flag is shared across calls and
 * shortens the timeout of a single request.
 */
package com.pellemex.volley.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.pellemex.R;
import com.pellemex.async.http.HttpRequest;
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

/**
 * @des: 异步请求的工具类
 */
public class VolleryJsonObjectRequest extends JsonRequest<JSONObject> {
    String url;
    Context mContext;
    String stringRequest;
    Map<String, String> map;
    boolean isCheckLogin;


    public VolleryJsonObjectRequest(String url, String requestBody, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        // The full address is the path prefixed by the host that getBaseUrlBy picks, and
        // requestBody, already a form-encoded string from appendParameter, is sent as the POST
        // body under the content type set in getBodyContentType.
        super(Request.Method.POST, getBaseUrlBy(url), requestBody, listener, errorListener);
        this.stringRequest = requestBody;
    }

    /**
     * Matches the path exactly and case-sensitively against five payment and token paths, which go
     * to JpApplication.BASE_URL_OnLinePay; every other path goes to HttpRequest.BASE_URL. For
     * example "/shop/GetRYtoken" becomes BASE_URL_OnLinePay + "/shop/GetRYtoken", while
     * "/shop/getrytoken" falls through to BASE_URL.
     */
    public static String getBaseUrlBy(String url) {
        String baseUrl;
        if ( TextUtils.equals(url, "/WxPay/WxPay")
                || TextUtils.equals(url,"/Alipay/Alipay")
                || TextUtils.equals(url,"/WXPay/ContractWxPay")
                || TextUtils.equals(url,"/Alipay/ContractAlipay") || TextUtils.equals(url,"/shop/GetRYtoken")) {
            baseUrl = JpApplication.BASE_URL_OnLinePay;
        } else {
            baseUrl = HttpRequest.BASE_URL;
        }
        return baseUrl + url;
    }

    /**
     * @des: 回调接口
     */
    public interface ResponseListenerJsonInface {
        /**
         * code is the string value of state.returnCode, or "-1" when the body has no readable
         * state or returnCode; a numeric returnCode such as 1 arrives as "1" because getString
         * coerces it.
         */
        void onSuccess(JSONObject Response, String code);

        void onFail(VolleyError e);
    }

    /**
     * @des: 回调接口
     */
    public interface ResponseListenersJsonInface {
        void onSuccess(JSONObject Response, String code, String msg);

        void onFail(VolleyError e);
    }

    /**
     * @des: 回调接口
     */
    public interface ResponseListenerReturnCode {
        /**
         * returnCode follows the same "-1" rule, and msg is empty for "1", the server's
         * state.error for other codes, or "数据异常" when parsing fails.
         */
        void onSuccess(JSONObject Response, String returnCode,String msg);

        void onFail(VolleyError e);
    }


    /**
     * Builds a loading dialog on every call but shows it only when isDialog is true, and passes
     * isDialog on so the early login exit can dismiss it. Does nothing at all when mContext is
     * null.
     */
    public static void requestPost(final Context mContext, String url,
                                   Map<String, String> map,boolean isCheckLogin, boolean isDialog,
                                   ResponseListenerJsonInface JsonResponse) {
        if (mContext != null) {
            final CustomDialogNetWork customDialog = new CustomDialogNetWork(mContext,R.layout.dialog_layout, R.style.DialogTheme);
            if(isDialog){
                if (!customDialog.isShowing() ){
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
            requestPost(mContext,url, map,isCheckLogin, isDialog,customDialog, JsonResponse);
        }
    }
    /**
     * 会显示弹框 提示网络加载
     * @param mContext
     * @param url
     * @param map
     * @param response 回调
     */
    public static void requestPost(final Context mContext, String url,
                                   Map<String, String> map, ResponseListenerJsonInface response) {
        // Always shows the dialog and calls through with isCheckLogin false, so the login check is
        // skipped; the dialog is closed later by the response or error listener, which dismiss it
        // whenever it is showing.
        if (mContext != null) {
            final CustomDialogNetWork customDialog = new CustomDialogNetWork(mContext,R.layout.dialog_layout, R.style.DialogTheme);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
                if (!customDialog.isShowing() ) {
                    customDialog.show();
                }
            requestPost(mContext, url, map,false,false, customDialog, response);
        }
    }
    /**
     * @param mContext
     * @param url
     * @param map
     * @param isCheckLogin   需要判断用户是否登陆 true 代表需要 flase 代表不需要
     * @param JsonResponse
     */
    public static void requestPost(final Context mContext, String url,
                                   Map<String, String> map, boolean isCheckLogin, final boolean isDislogshow, final CustomDialogNetWork customDialog, final ResponseListenerJsonInface JsonResponse) {
        // Stops before sending only when isCheckLogin is true, checkUserId() is false and
        // checkPersionTokey() is true; in every other case the request goes out. On this exit
        // neither callback runs, and the dialog is dismissed only if isDislogshow is true.
        if((JpApplication.getInstance().checkUserId()?false:isCheckLogin)&& JpApplication.getInstance().checkPersionTokey()){
            disMiss(isDislogshow, customDialog);
            return;
        }
        // The caller's map is changed in place, so it must be mutable. login_token is put before
        // signing so it is part of the signed input, while sign is put afterwards and is not; a
        // map reused for another call still holds its old sign, which then enters the next
        // signature.
        map.put("login_token", JpApplication.getInstance().getPersionTokey());
        String sign = MD5.md5(MapKeySort.getshortMap(map));
        // When MD5.md5 returns null the request is sent with no sign entry.
        if (sign != null) {
            map.put("sign", sign.toUpperCase());
        }
        // Only the encoded query of the built Uri is kept, so the result is just the pairs in the
        // map's iteration order, e.g. {a=1, b=x y} gives "a=1&b=x%20y".
        String stringRequest = appendParameter(url, map);
        VolleryJsonObjectRequest jsonObjectRequest = new VolleryJsonObjectRequest(url, stringRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismisses whenever the dialog is showing, regardless of isDislogshow.
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                String code;
                // Any gap in the body becomes code "-1": a null or empty response, or a missing
                // state object or returnCode (getJSONObject and getString throw, caught below).
                // For example {"data":1} gives "-1" and {"state":{"returnCode":"0"}} gives "0".
                try {
                    if (response == null || EditTxtUtils.isNull(response.toString())) {
                        JsonResponse.onSuccess(response, "-1");
                        return;
                    }
                    JSONObject jsonObjectState = response.getJSONObject("state");
                    if (jsonObjectState == null || jsonObjectState.toString() == null) {
                        JsonResponse.onSuccess(response, "-1");
                        return;
                    }
                    code = jsonObjectState.getString("returnCode");
                    if (code == null) {
                        JsonResponse.onSuccess(response, "-1");
                        return;
                    }

                } catch (Exception e) {
                    JsonResponse.onSuccess(response, "-1");
                    return;
                }
                // Outside the try, so an exception from the caller's onSuccess here is not caught
                // by this listener.
                JsonResponse.onSuccess(response, code);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any exception from the toast or the caller's onFail is printed and swallowed
                // here instead of leaving the listener.
                try {
                    if (mContext != null && customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    // Parse failures from parseNetworkResponse also arrive here, so a malformed
                    // body shows this network message too.
                    ToastUtils.showToast(mContext, "网络不可用,请检查网络配置");
                    JsonResponse.onFail(volleyError);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The static flag gives only the next request a 6 s timeout and then clears itself; later
        // requests get 30 s until something sets it true again. Either way maxRetries 1 allows one
        // retry, and backoff 1f keeps the retry's timeout equal to the first.
        if (JpApplication.voleryTime) {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            JpApplication.voleryTime = false;
        } else {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }
        // Volley delivers both listeners on the main thread, so the dialog and toast calls in them
        // run on the UI thread.
        JpApplication.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * 错误消失的方法
     * @param isDislogshow
     * @param customDialog
     */
    public static void disMiss(Boolean isDislogshow, CustomDialogNetWork customDialog){
        // Closes the dialog only when isDislogshow is true and the dialog exists and is showing;
        // otherwise it is left as it is.
        if(isDislogshow&&customDialog != null&& customDialog.isShowing()){
            customDialog.dismiss();
        }
    }

    public static void requestPost(final Context mContext, String url,
                                   Map<String, String> map, final boolean isDislogshow, final CustomDialogNetWork customDialog, final ResponseListenerReturnCode JsonResponse) {
        // Unlike the overload above, this one does no login check and adds no login_token; it
        // signs the map exactly as passed, then form-encodes it.
        String sign = MD5.md5(MapKeySort.getshortMap(map));
        if (sign != null) {
            map.put("sign", sign.toUpperCase());
        }
        String stringRequest = appendParameter(url, map);
        VolleryJsonObjectRequest jsonObjectRequest = new VolleryJsonObjectRequest(url, stringRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On success the dialog closes only when isDislogshow is true, whereas the error
                // listener below closes it whenever it is showing.
                if (isDislogshow && customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                try {
                    if (response == null || EditTxtUtils.isNull(response.toString())) {
                        JsonResponse.onSuccess(response, "-1", "数据异常");
                        return;
                    }
                    JSONObject jsonObjectState = response.getJSONObject("state");
                    if (jsonObjectState == null || jsonObjectState.toString() == null) {
                        JsonResponse.onSuccess(response, "-1", "数据异常");
                        return;
                    }
                    String code = jsonObjectState.getString("returnCode");
                    if (code == null) {
                        JsonResponse.onSuccess(response, "-1", "数据异常");
                        return;
                    }
                    // "1" reports an empty message, "-98" invokes no callback at all, and any
                    // other code reports state.error; if error is absent, getString throws and the
                    // catch reports "-1" with "数据异常", so {"state":{"returnCode":"5"}} gives "-1".
                    switch (code) {
                        case "1":
                            JsonResponse.onSuccess(response, code, "");
                            break;
                        case "-98":

                            break;
                        default:
                            String error = jsonObjectState.getString("error");
                            JsonResponse.onSuccess(response, code, error);
                            break;

                    }
                } catch (JSONException e) {
                    JsonResponse.onSuccess(response, "-1", "数据异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                DialogManager.showCustomToast(mContext, "网络不可用,请检查网络配置");
                JsonResponse.onFail(volleyError);
            }
        });
        if (JpApplication.voleryTime) {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            JpApplication.voleryTime = false;
        } else {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }
        JpApplication.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Uri.Builder percent-encodes each key and value, and since the input is a Map each key
     * appears once.
     */
    private static String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }


    @Override
    public String getBodyContentType() {
        // Replaces JsonRequest's JSON content type so the server reads the body as form fields;
        // getParamsEncoding is Volley's params encoding, UTF-8 unless overridden.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header, falling back to utf-8 when
            // none is given, then requires the text to be a JSON object; an array, empty body or
            // invalid JSON becomes a ParseError and reaches the error listener.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }


}
