/*
 * Sends a POST to HttpRequest.BASE_URL plus a path, with the caller's map as form parameters, and
 * returns the raw response text to a callback, optionally behind a loading dialog. The signing
 * work is deferred to getParams, which Volley calls while it builds the request body rather than
 * before RequestHttps returns. getParams sets login_token, first replacing it when
 * checkPersionTokey() reports true, then adds the upper-cased MD5 sign, mutating the caller's map.
 */
package com.pellemex.volley.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pellemex.R;
import com.pellemex.async.http.HttpRequest;
import com.pellemex.base.JpApplication;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.ui.dialog.CustomDialogNetWork;

import java.util.Map;
import java.util.UUID;

public class VolleryStringRequest {

    /**
     * 发送带签名参数的 POST 请求
     */
    public static void RequestHttps(Context mcontext, boolean isDialog, String url, final Map<String, String> map, final ResponseListenerInface responseData) {
        final CustomDialogNetWork customDialog = new CustomDialogNetWork(mcontext,R.layout.dialog_layout, R.style.DialogTheme);
        if(isDialog){
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
            customDialog.show();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST,  HttpRequest.BASE_URL + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both listeners close the dialog through DissDialog only when it was
                        // shown, before handing over the response or error.
                        if (isDialog) {
                            DissDialog(mcontext, customDialog, isDialog);
                        }
                        responseData.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isDialog) {
                    DissDialog(mcontext, customDialog, isDialog);
                }
                responseData.onFail(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if(JpApplication.getInstance().checkPersionTokey()) {
                    // The new token is a random UUID whose four dashes each become "2", stored
                    // through setPerisonTokey so the next line and later requests read the same
                    // value.
                    String persionTokey = UUID.randomUUID().toString().replace("-", "2");
                    JpApplication.getInstance().setPerisonTokey(persionTokey);
                }
                map.put("login_token", JpApplication.getInstance().getPersionTokey());
                // Signed after login_token is put, so the token is covered by the sign, while sign
                // itself is added afterwards; the map must be mutable.
                String sign = MD5.md5(MapKeySort.getshortMap(map));
                if (sign != null) {
                    map.put("sign", sign.toUpperCase());
                }
                return map;
            }
        };
        JpApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Does nothing when the context is null or isDialog is false, and otherwise dismisses only a
     * dialog that is showing.
     */
    public static void DissDialog(Context mcontext, CustomDialogNetWork customDialog, boolean isDialog) {
        if(mcontext!=null){
            if (!isDialog){return;}
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }
    }
}
