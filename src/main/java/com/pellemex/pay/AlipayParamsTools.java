/*
 * Runs an Alipay checkout in three steps: payAlipayInfo posts the order code, paserZFBPay starts
 * PayTask off the main thread with the returned order string, and onPayResult routes the outcome
 * on the UI thread. Static JpApplication fields PayOrder, PayPage and bean carry state between the
 * steps and are read only after payment, so a later write to them changes where the result goes.
 * Failure and cancel both post the shoppayfinish event.
 */
package com.pellemex.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.pellemex.activitys.CollageSuccessActivity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EventMsg;
import com.pellemex.tab.shoppcar.PayResultActivity;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝支付：取得签名后的订单串（回复的 data），在子线程调起 PayTask.payV2，结果回到主线程后
 * 按 JpApplication.PayPage 处理，与 WXPayEntryActivity 处理微信结果相同。
 */
public class AlipayParamsTools {

    // 拉取支付宝订单串后支付
    public void payAlipayInfo(Activity activity, String ordercode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("ordercode", ordercode);
        // Stored before the request so onPayResult can hand it to CollageSuccessActivity after
        // payment.
        JpApplication.PayOrder = ordercode;
        VolleryJsonObjectRequest.requestPost(activity, "/Alipay/Alipay", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String code) {
                // JpApplication.PayPage is read at reply time and passed to paserZFBPay, which
                // writes it back unchanged.
                paserZFBPay(activity, jsonObject, code, JpApplication.PayPage);
            }

            @Override
            public void onFail(VolleyError volleyError) {
                DialogManager.showCustomToast(activity, "支付网络异常");
            }
        });
    }

    /**
     * code "1" pays the order string in data; any other code shows state.error and, as an unpaid result does,
     * lets the checkout go on to the order.
     */
    public void paserZFBPay(Activity activity, JSONObject jsonObject, String code, String payPage) {
        if (!"1".equals(code)) {
            JSONObject state = jsonObject.optJSONObject("state");
            DialogManager.showCustomToast(activity, state == null ? "支付异常" : state.optString("error"));
            RxBus.getInstance().post(new EventMsg<String>("SettleAccountsActivity", "shoppayfinish"));
            return;
        }
        // Set only on the paying path; the error path above leaves the previous value.
        JpApplication.PayPage = payPage;
        String orderInfo = jsonObject.optString("data");
        // payV2 blocks until the payment flow ends, so it runs on a new thread; runOnUiThread
        // brings the result back because toasts and activity starts need the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            activity.runOnUiThread(() -> onPayResult(activity, result.get("resultStatus")));
        }).start();
    }

    // 9000 支付成功，6001 用户取消，其余为支付异常
    private void onPayResult(Activity activity, String resultStatus) {
        if ("9000".equals(resultStatus)) {
            DialogManager.showCustomToast(activity, "支付成功");
            // ContractPage goes to the contract success screen with JpApplication.bean and skips
            // the generic result screen.
            if (TextUtils.equals("ContractPage", JpApplication.PayPage)) {
                PayMoneyActivity.goContractPaySuccess(activity, JpApplication.bean);
                return;
            }
            // Example: PayPage "Purchase" opens CollageSuccessActivity with the saved PayOrder;
            // any other page opens PayResultActivity with no extras.
            boolean purchase = TextUtils.equals("Purchase", JpApplication.PayPage);
            Intent intent = new Intent(activity, purchase ? CollageSuccessActivity.class : PayResultActivity.class);
            if (purchase) {
                intent.putExtra("OrderCode", JpApplication.PayOrder);
            }
            activity.startActivity(intent);
        } else {
            DialogManager.showCustomToast(activity, "6001".equals(resultStatus) ? "取消支付" : "支付异常");
            RxBus.getInstance().post(new EventMsg<String>("SettleAccountsActivity", "shoppayfinish"));
        }
    }
}
