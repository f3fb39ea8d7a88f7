/*
 * Receives WeChat payment results and turns each one into a toast plus either a screen change or
 * an RxBus event, then closes. The SDK delivers the result through handleIntent, called in
 * onCreate or in onNewIntent when the activity is reused, and this calls onResp; onReq ignores
 * incoming requests. Which success screen opens depends on static JpApplication fields (PayPage,
 * PayOrder, bean) that must be set before the payment starts.
 */
package com.pellemex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pellemex.activitys.CollageSuccessActivity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EventMsg;
import com.pellemex.tab.shoppcar.PayResultActivity;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.ui.pwindow.DialogManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, so later reads don't see the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    //发送到微信请求的响应结果将回调到onResp方法
    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        // Codes follow the SDK: 0 success, -1 error, -2 user cancel; any other code shows nothing
        // and only finishes.
        switch (errCode) {
            case 0:
                DialogManager.showCustomToast(this, "支付成功");
                // vivo、oppo 手机不跳转页面，改为发送支付成功事件
                if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER) && !("oppo".equalsIgnoreCase(Build.MANUFACTURER))) {
                    Intent intent = new Intent();
                    // ContractPage hands off to PayMoneyActivity and returns early, so it calls
                    // finish() itself; Purchase opens CollageSuccessActivity with the stored order
                    // code; any other PayPage, null included, opens PayResultActivity.
                    if (TextUtils.equals("ContractPage", JpApplication.PayPage)) {
                        PayMoneyActivity.goContractPaySuccess(this, JpApplication.bean);
                        finish();
                        return;
                    } else if (TextUtils.equals("Purchase", JpApplication.PayPage)) {
                        intent.setClass(this, CollageSuccessActivity.class);
                        intent.putExtra("OrderCode", JpApplication.PayOrder);
                    } else {
                        intent.setClass(this, PayResultActivity.class);
                    }
                    startActivity(intent);
                } else {
                    EventMsg<String> eventMsg = new EventMsg<String>("SettleAccountsActivity", "oppopaysuccess");
                    RxBus.getInstance().post(eventMsg);
                }
                break;
            case -1:
                DialogManager.showCustomToast(this, "支付异常");
                // Failure and cancel post the same shoppayfinish event to the
                // SettleAccountsActivity channel, so listeners can't tell them apart.
                RxBus.getInstance().post(new EventMsg<String>("SettleAccountsActivity", "shoppayfinish"));
                break;
            case -2:
                DialogManager.showCustomToast(this, "取消支付");
                RxBus.getInstance().post(new EventMsg<String>("SettleAccountsActivity", "shoppayfinish"));
                break;
        }
        finish();
    }

}
