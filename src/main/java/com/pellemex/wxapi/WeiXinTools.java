/*
 * Fetches a WeChat prepay order from the server and reports it to the caller's Handler as
 * messages: what 8 carries a filled PayReq, what 9 carries an error text. prepayOrder posts the
 * user id and order code; each server reply goes to pasePayWixin, which parses it on the Handler's
 * thread. Parsing also stores the order code and PFType in JpApplication static fields, and
 * WXPayEntryActivity later reads the order code from there.
 */
package com.pellemex.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.WeixinPayBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;

import org.json.JSONObject;

public class WeiXinTools {

    public void prepayOrder(Context mContext, Handler mHandler, String ordercode, String url) {
        // 拉取微信支付接口
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("ordercode", ordercode);
        // Success here means a parsed reply, not a paid order; the reply's code string decides the
        // outcome in pasePayWixin.
        VolleryJsonObjectRequest.requestPost(mContext, "/WxPay/WxPay", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String code) {
                pasePayWixin(mHandler, jsonObject, code);
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // A network failure both toasts the raw Volley error and sends what 9, so the
                // caller sees two signals.
                DialogManager.showCustomToast(mContext, volleyError.toString());
                Message message = new Message();
                message.what = 9;
                message.obj = "支付网络异常";
                mHandler.sendMessage(message);
            }
        });
    }

    public void pasePayWixin(Handler mHandler, JSONObject jsonObject, String code) {
        // The new thread only posts to mHandler, so parsing and sendMessage run on the Handler's
        // own looper thread, not on the spawned one.
        new Thread() {
            @Override
            public void run() {
                mHandler.post(() -> {
                    try {
                        // state must be a JSON object, and data too on code "1"; if one is
                        // missing, the catch drops the result and no message is sent.
                        JSONObject states = jsonObject.getJSONObject("state");
                        Message message = new Message();
                        // Only code "1" builds a payment; a null code makes the String switch
                        // throw, which is caught below, so no message is sent.
                        switch (code) {
                            case "1":
                                JSONObject object = jsonObject.getJSONObject("data");
                                WeixinPayBean bean = GsonFactory.createGson().fromJson(object.toString(), WeixinPayBean.class);
                                // Kept in a static field so WXPayEntryActivity can pass it to the
                                // success screen after WeChat returns.
                                JpApplication.PayOrder = bean.orderCode;
                                // An empty or absent PFType leaves the earlier value of
                                // isShowPersion in place.
                                if (!TextUtils.isEmpty(bean.PFType)) {
                                    JpApplication.isShowPersion = bean.PFType;
                                }
                                PayReq request = new PayReq();//调用微信支付
                                request.appId = bean.appId;
                                request.partnerId = bean.partnerId;
                                request.packageValue = bean.packageStr;
                                request.nonceStr = bean.nonceStr;
                                request.timeStamp = bean.timeStamp;
                                request.prepayId = bean.prepayId;
                                request.sign = bean.paySign;
                                // Nothing here sends the PayReq to WeChat; only the handler
                                // receives it, as the obj of message 8.
                                message.obj = request;
                                message.what = 8;
                                mHandler.sendMessage(message);
                                break;
                            default:
                                // getString throws when the error key is missing, so a reply
                                // without it is caught and nothing is sent.
                                String error = states.getString("error");
                                if (error != null) {
                                    message.what = 9;
                                    message.obj = error;
                                    mHandler.sendMessage(message);
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }.start();
    }

}
