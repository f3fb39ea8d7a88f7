/*
 * Receives callbacks from WeChat, opens a screen chosen by the URI carried in a message-launch
 * request, and closes itself after every request or response. onResume hands the current intent to
 * the SDK, which calls back onReq or onResp; both first pass the event to the share library's
 * parent handler.
 */
package com.pellemex.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pellemex.AppEntranceActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.Objects;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    @Override
    protected void onResume() {
        super.onResume();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "app_id", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        // Only message-launch requests are routed; any other request type skips straight to
        // finish() without opening a screen.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            try {
                ShowMessageFromWX.Req req1 = (ShowMessageFromWX.Req) req;
                String messageExt = req1.message.messageExt;
                Log.e("微信", messageExt);
                Uri uri = Uri.parse(messageExt);
                switch (Objects.requireNonNull(uri.getScheme())) {
                    case "jxxzapp":
                        if ("product_activity".equals(uri.getHost())) {
                            //跳转到商品详情页面
                            Intent intent = new Intent(this, ProductdetailsActivity.class);
                            // getQueryParameter returns null when id is absent, so the detail
                            // screen then gets a null extra.
                            String id = uri.getQueryParameter("id");
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else
                            startActivity(new Intent(this, AppEntranceActivity.class));
                        break;

                    case "YOUR_WECHAT_SHARE_APP_ID":

                        startActivity(new Intent(this, AppEntranceActivity.class));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Log.e("微信", "onReq");
        finish();
    }

}
