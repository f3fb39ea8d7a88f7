/*
 * A form for entering the courier name and tracking number for the refund named by the "refundId"
 * extra. On start it fetches return info from "/refund/RefundInfo" and shows its Notice text. The
 * tracking number can be typed or scanned through CaptureActivity. Submitting checks both fields
 * and posts them to "/refund/MJSubTransferInfo". On success mHandler toasts, sets result 14 and
 * finishes; any other flag toasts the server's state.error.
 */
package com.pellemex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.scrollview.BounceScrollView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostLogisticsOrderActivity extends BaseAllTabAtivity {

    /**
     * 扫一扫
     */
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    /**
     * 快递单号
     */
    @BindView(R.id.et_courier_order_id)
    EditText mEtCourierOrderId;
    /**
     * 快递名称
     */
    @BindView(R.id.et_courier_name)
    EditText mEtCourierName;

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    @BindView(R.id.activity_entry_logistics_order)
    BounceScrollView mActivityEntryLogisticsOrder;

    /**
     * Taken from the "refundId" extra and sent as the "refundid" parameter.
     */
    private String refundid;
    /**
     * Request code for the scanner. onActivityResult does not compare it and reads any RESULT_OK
     * result as a scan.
     */
    private int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_post_logistics_order);
        // Fields must be bound before initEvents starts the request whose callback writes to
        // mTvNotice.
        ButterKnife.bind(this);
        setTitle("录入物流单号");
        Intent intent = getIntent();
        if (intent != null) {
            refundid = intent.getStringExtra("refundId");
        }
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override

    protected void initEvents() {
        super.initEvents();
        requestReturnProductAddressInfo();
    }

    @OnClick({R.id.iv_scan, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                Intent intent = new Intent(PostLogisticsOrderActivity.this, CaptureActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.tv_sure:
                String courierName = mEtCourierName.getText().toString().trim();
                String courierOrderId = mEtCourierOrderId.getText().toString().trim();
                // Both values are trimmed first. The non-short-circuit | evaluates both checks,
                // and either one failing shows the fill-in prompt instead of submitting.
                if ((EditTxtUtils.isNull(courierName) | EditTxtUtils.isNull(courierOrderId))) {
                    DialogManager.showCustomToast(this, "请您先完善信息!");
                } else {
                    postLoginsticsProduct(courierName, courierOrderId);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan leaves the tracking field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            //接收扫码的结果数据
            Bundle bundle = data.getExtras();
            // The scanned text replaces whatever was typed in the tracking field.
            String scanResult = bundle.getString("result");
            mEtCourierOrderId.setText(scanResult);
        }
    }

    /**
     * Sends no parameters. JSONObject.getString throws when a key is missing, and the catch below
     * prints it, so the screen keeps its layout text.
     */
    private void requestReturnProductAddressInfo() {
        Map<String, String> params = new HashMap<>();

        VolleryJsonObjectRequest.requestPost(this, "/refund/RefundInfo", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String flag) {

                try {

                    Log.d("response", response.toString());

                    String address = "";
                    String receiver = "";
                    String phone = "";
                    String trim = "";

                    if (flag != null && response != null) {
                        switch (flag) {
                            case "1":
                                JSONObject data = response.getJSONObject("data");

                                if (data != null && !EditTxtUtils.isNull(data.toString())) {
                                    address = data.getString("ReAddress");
                                    receiver = data.getString("ReName");
                                    phone = data.getString("ReTel");
                                    trim = data.getString("Notice");

                                    // setData runs only when both address and notice are non-null.
                                    if (address != null && trim != null) {
                                        setData(address, receiver, phone, trim);
                                    }

                                }

                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                showToast(R.string.no_network);
            }
        });

    }

    private void postLoginsticsProduct(String courierName, String courierOrderId) {
        Map<String, String> params = new HashMap<>();


        // A rating id of "-1" sends the user id. Any other value sends the shop id instead.
        if ("-1".equals(JpApplication.getInstance().getUserRatingId())) {
            params.put("userId", JpApplication.getInstance().getUser_2().Userid);
        } else {
            params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        }

        params.put("refundid", refundid);
        params.put("transferway", courierName);
        params.put("TransferCode", courierOrderId);

        // Address fields are posted as empty strings with the courier data.
        params.put("Receiver", "");
        params.put("MobilePhone", "");
        params.put("Postalcode", "");
        params.put("Address", "");
        params.put("Phone", "");
        params.put("province", "");
        params.put("ProvinceId", "");
        params.put("CityId", "");
        params.put("AreaId", "");
        params.put("city", "");
        params.put("area", "");

        VolleryJsonObjectRequest.requestPost(this, "/refund/MJSubTransferInfo", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String flag) {
                // The thread only routes the result: success becomes handler message 1, and other
                // flags post a runnable that reads state.error on the handler's thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (flag == null) {
                                return;
                            }
                            switch (flag) {
                                case "1":
                                    mHandler.sendEmptyMessage(1);

                                    break;
                                default:
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A response without "state" or "error" throws here
                                                // and is swallowed, so no toast appears.
                                                JSONObject state = response.getJSONObject("state");
                                                String error = state.getString("error");

                                                if (error != null) {
                                                    DialogManager.showCustomToast(PostLogisticsOrderActivity.this, error);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


            }

            @Override
            public void onFail(VolleyError volleyError) {
                showToast(R.string.no_network);

            }
        });
    }

    /**
     * Created on the UI thread, so message 1 can show a toast and finish the activity. Result code
     * 14 is what the calling screen receives on success.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                DialogManager.showCustomToast(PostLogisticsOrderActivity.this, "录入成功");
                setResult(14);
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Only the notice text is written. The address, receiver and phone views keep whatever the
     * layout gives them.
     */
    public void setData(String address, String receiver, String phone, String trim) {
        mTvNotice.setText(trim);
    }
}
