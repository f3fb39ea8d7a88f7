/*
 * Holds a Volley JsonRequest subclass that posts form-encoded bodies to a URL picked by endpoint
 * path and parses JSON replies, plus requestPost helpers that sign and queue requests. The helper
 * overloads show an optional non-cancelable dialog. The main overload then optionally adds
 * login_token, stores an uppercased MD5.md5 of the MapKeySort.getshortMap string as "sign",
 * encodes all entries into a body and queues a VolleryJsonObjectRequest on the shared application
 * queue. Its listeners close the dialog, log the exchange and map state.returnCode to onSuccess,
 * or show a toast and call onFail on errors. The shared JpApplication.voleryTime flag selects a
 * short timeout for one request.
 */
package com.pellemex.volley.http;

import android.app.Activity;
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

/**
 * {"state":{"returnCode":1,"error":""}}
 * returnCode =1数据无异常
 */


public class VolleryJsonByRequest extends JsonRequest<JSONObject> {
    String stringRequest;
    Map<String, String> map;
    Context mContext;
    String url;
    boolean isCheckLogin;

    /**
     * method is an endpoint path; the request always uses POST to the URL from getBaseUrlBy, with
     * params as the body.
     */
    public VolleryJsonByRequest(String method, String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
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
        // These five paths, the four payment paths plus "/shop/GetRYtoken", go to
        // BASE_URL_OnLinePay; any other path is appended to HttpRequest.BASE_URL.
        if (TextUtils.equals(method, "/WxPay/WxPay") || TextUtils.equals(method, "/Alipay/Alipay") || TextUtils.equals(method,
                "/WXPay/ContractWxPay") || TextUtils.equals(method, "/Alipay/ContractAlipay") || TextUtils.equals(method,
                "/shop/GetRYtoken")) {
            return JpApplication.BASE_URL_OnLinePay + method;
        }
        return HttpRequest.BASE_URL + method;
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
        // Nothing happens when context is null.
        if (context != null) {
            CustomDialogNetWork customDialog = null;
            // The dialog can be closed neither by touching outside nor by the back key, so it
            // stays until a listener dismisses it.
            if (isDislogshow) {//请求显示转圈
                customDialog = new CustomDialogNetWork(context, R.layout.dialog_layout, R.style.DialogTheme);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);//设置点击返回键无效
                customDialog.show();
            }
            if (customDialog == null) {
                requestPost(context, method, params, isGetToken, isDislogshow,
                        (CustomDialogNetWork) null, JSONRequestInface);
            } else {
                requestPost(context, method, params, isGetToken, isDislogshow,
                        customDialog, JSONRequestInface);
            }
        }
    }

    /**
     * post 的方式 获取json对象
     *
     * @param context           上下文
     * @param method            方法 name ，方法可以有，可以没有
     * @param params            参数
     * @param JsonObjectBackInh
     */
    public static void requestPost(Context context, String method, Map<String, String> params,
                                   ResponseListenerJsonInface JsonObjectBackInh) {
        // This overload always shows a dialog, never adds the login token, and passes isDislogshow
        // true so the listeners close the dialog.
        if (context != null) {
            CustomDialogNetWork customDialog = null;
            customDialog = new CustomDialogNetWork(context, R.layout.dialog_layout, R.style.DialogTheme);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);//设置点击返回键无效
            if (!customDialog.isShowing())
                customDialog.show();
            requestPost(context, method, params, false, true, customDialog, JsonObjectBackInh);
        }
    }


    /**
     * post 的方式 获取json对象
     */
    public static void requestPost(Context mContext, String method,
                                   final Map<String, String> params, boolean isGetToken, final boolean isDislogshow,
                                   final CustomDialogNetWork customDialog, final ResponseListenerJsonInface JsonResponse) {
        // The token is put before signing, so the sign covers it; like sign, it is written into
        // the caller's map.
        if (isGetToken) {//是否需要令牌
            String login_token = JpApplication.getInstance().getPersionTokey();
            params.put("login_token", login_token);
        }
        String sign = MD5.md5(MapKeySort.getshortMap(params));
        // A null signature still sends the request, only without sign.
        if (sign != null)
            params.put("sign", sign.toUpperCase());

        // The body is the encoded query of the parameters, such as "a=x%20y&b=1", in the map's
        // iteration order.
        String stringRequest = appendParameter(method, params);

        // Copies read by the response listener to log the request next to its reply.
        final String params2 = stringRequest;
        final String url = method;
        final VolleryJsonObjectRequest jsonRequest = new VolleryJsonObjectRequest(method,
                stringRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        JsonFomat.outputFormatJson("logout", "", url, params2, jsonObject);
                        // The dialog closes before parsing, so it goes away even if parsing fails.
                        if (isDislogshow) {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                        }
                        try {
                            if (jsonObject != null && !EditTxtUtils.isNull(jsonObject.toString())) {
                                // A missing "state" or "returnCode" throws JSONException, which
                                // the catch below turns into "-1" with 数据异常.
                                JSONObject state = jsonObject.getJSONObject("state");
                                if (state != null && state.toString() != null) {
                                    String returnCode = state.getString("returnCode");
                                    if (returnCode != null) {
                                        // getString turns a numeric returnCode 1 into "1". Code
                                        // "1" gets an empty message; any other code gets
                                        // state.error, and a missing error key also ends in the
                                        // catch.
                                        switch (returnCode) {
                                            case "1"://数据无异常
                                                JsonResponse.onSuccess(jsonObject, returnCode, "");
                                                break;
                                            default:
                                                String error = state.getString("error");
                                                JsonResponse.onSuccess(jsonObject, returnCode, error);
                                                break;
                                        }
                                    } else {
                                        JsonResponse.onSuccess(jsonObject, "-1", "数据异常");
                                    }
                                } else {
                                    JsonResponse.onSuccess(jsonObject, "-1", "数据异常");
                                }
                            } else {
                                JsonResponse.onSuccess(jsonObject, "-1", "数据异常");
                            }
                        } catch (JSONException e) {
                            // A JSON parsing exception above is reported as code -1 with 数据异常.
                            JsonResponse.onSuccess(jsonObject, "-1", "数据异常");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {
                        try {
                            // mContext must be an Activity while the dialog is showing, or the
                            // cast fails; a finishing Activity leaves the dialog undismissed.
                            if (isDislogshow) {
                                if (customDialog != null && customDialog.isShowing()
                                        && !((Activity) mContext).isFinishing()) {
                                    customDialog.dismiss();
                                }
                            }
                            // The same fixed text is shown for every error the request reports.
                            ToastUtils.showToast(mContext, "网络不可用,请检查网络配置");
                            // The error is passed on as received, without replacing a null.
                            JsonResponse.onFail(volleyError);
                        } catch (JSONException e) {
                            // A JSONException from onFail is printed and dropped.
                            e.printStackTrace();
                        }
                    }
                }
        );
        // The first request after the flag is set gets a 6 s timeout, retried once at 12 s under
        // backoff 1.0. Clearing the flag sends later requests with 30 s, retried at 60 s.
        if (JpApplication.voleryTime) {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(6 * 1000, 1, 1.0F));
            JpApplication.voleryTime = false;
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0F));
        }
        JpApplication.getRequestQueue().add(jsonRequest);
    }

    /**
     * 获取接口的json的回调
     */
    public interface ResponseListenerJsonInface {
        /**
         * state receives the returnCode string, or "-1" for an unusable reply; error is empty for
         * code "1".
         */
        void onSuccess(JSONObject jsonObject, String state, String error);

        void onFail(VolleyError error) throws JSONException;

    }

    /**
     * Only the query part is returned; the path in url serves just to build the Uri, and any query
     * already in url is kept first.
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
        // Replaces JsonRequest's JSON content type so the form-encoded body is labeled as such.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from Content-Type, utf-8 if none is given; text that is not
            // a JSON object becomes a ParseError.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
