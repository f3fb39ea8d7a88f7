/*
 * Shows the confirmation screen after a close-shop application and fetches the application's time
 * and status from the server. onCreate sets the layout and binds the views before it calls
 * initViews and initEvents, and initEvents starts requestData, so the request goes out only after
 * the text views exist. The Volley response is parsed with Gson and posted to mHandler as message
 * 1. handleMessage then calls setData, which stores applyTime and status and shows the time. The
 * stored status is what onClick forwards to the progress screen.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ApplyCloseShopBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyCloseShopSuccessActivity extends BaseAllTabAtivity {

    TextView tvApplyTime;
    TextView tvSeeProgress;
    TextView tvReturnMainMenu;

    private String applyTime; // 申请时间
    /**
     * Holds the default 0 until setData runs, so tapping the progress button before the response
     * arrives forwards 0.
     */
    private int status; // 申请状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_close_shop_success);
        setTitle("提交成功");
        // Binding must come after addContentView, because the binder searches the window's decor
        // view for the layout ids.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_progress:
                Intent intent = new Intent(this, ApplyCloseShopProgressActivity.class);
                intent.putExtra("status", status);
                startActivity(intent);
                // The success screen closes after opening the progress screen, so going back from
                // progress does not return here.
                finish();
                break;
            case R.id.tv_return_main_menu:
                finish();
                break;
        }
    }

    private void requestData() {
        Map<String, String> map = new HashMap<String, String>();
        // The shop id is read from the application-wide user object and sent as the ShopId form
        // field.
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonObjectRequest.requestPost(this, "/Shop/GetLee", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String status) {
                // Only the status strings "0" and "1" are parsed; any other status, or a network
                // failure, leaves the time text unset.
                switch (status) {
                    case "0":
                    case "1":
                        ApplyCloseShopBean applyCloseShopBean = GsonFactory.createGson().fromJson(jsonObject.toString(), ApplyCloseShopBean.class);
                        // The handler was created with the activity on its thread's looper, so
                        // setData runs there as a later message rather than inside this callback.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = applyCloseShopBean;
                        mHandler.sendMessage(msg);

                        break;
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ApplyCloseShopBean applyCloseShopBean = (ApplyCloseShopBean) msg.obj;
                    setData(applyCloseShopBean);
                    break;
            }
        }
    };

    private void setData(ApplyCloseShopBean applyCloseShopBean) {
        // getData() is dereferenced without a check, so the parsed response must carry a data
        // object.
        applyTime = applyCloseShopBean.getData().getApplyDate();
        status = applyCloseShopBean.getData().getStatus();
        tvApplyTime.setText("申请时间:" + applyTime);
    }
}
