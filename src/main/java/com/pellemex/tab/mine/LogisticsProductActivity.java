/*
 * Lets the user report how a refunded order's goods are being shipped back. On creation the
 * activity reads a refund id from its launch intent and asks the server for the return address,
 * recipient, phone and notice, then shows them. The top-bar right button checks the courier,
 * tracking number and freight fields and posts them, with the refund id, to the server. A
 * successful submit reaches the main thread through mHandler, which shows a toast, sets result 14
 * and closes the screen.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The top bar's right-button callback comes from the base class; view clicks come through the
 * OnClickListener this class implements.
 */
public class LogisticsProductActivity extends BaseAllTabAtivity implements View.OnClickListener {
    private TextView address_info;
    private TextView addresser_delivergoods;
    private TextView returnproduct_details;
    private RelativeLayout rt_modify_address;
    private TextView logistics_notice;

    private EditText et_freight_pay;
    private EditText et_loginstics_pompanny;
    private EditText et_logistcs_code;
    private TextView addressee_info;
    private TextView tel_info;

    /**
     * Sent as the Receiver parameter when the logistics info is submitted.
     */
    private String orderCode;// 收货人
    private Intent intent;
    /**
     * Read from the "refundid" extra; if it is null or empty, the submit stops without a request
     * or a message.
     */
    private String refundid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_logisticsproduct);
        setTitle(R.string.mine_logisticsproduct);
        // This right-side text is the submit action; its clicks arrive in onRightClicked.
        mTopView.setRightText("提交");
        intent = getIntent();
        if (intent != null) {
            // Without this extra, refundid stays null and checkCommitInfo later returns before
            // posting.
            refundid = intent.getStringExtra("refundid");
        }
        // initViews must run before initEvents, because the request started there fills these
        // TextViews through setData.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        address_info = (TextView) this.findViewById(R.id.address_info);
        addressee_info = (TextView) this.findViewById(R.id.addressee_info);
        tel_info = (TextView) this.findViewById(R.id.tel_info);
        et_loginstics_pompanny = (EditText) this.findViewById(R.id.et_loginstics_pompanny);
        et_logistcs_code = (EditText) this.findViewById(R.id.et_logistcs_code);
        et_freight_pay = (EditText) this.findViewById(R.id.et_freight_pay);
        logistics_notice = (TextView) this.findViewById(R.id.logistics_notice);
        returnproduct_details = (TextView) this.findViewById(R.id.returnproduct_details);
        addresser_delivergoods = (TextView) this.findViewById(R.id.addresser_delivergoods);
        rt_modify_address = (RelativeLayout) this.findViewById(R.id.rt_modify_address);
        // Listeners are attached only after the views are looked up, so the fields are not null
        // here.
        setOclick();

    }

    private void setOclick() {
        rt_modify_address.setOnClickListener(this);
        returnproduct_details.setOnClickListener(this);

    }

    @Override
    protected void initEvents() {
        // The address info is fetched once per creation; returning from the address picker does
        // not fetch it again.
        requestReturnProductAddressInfo();

    }

    private void requestReturnProductAddressInfo() {
        // 判断登录
        JpApplication jpApplication = JpApplication.getInstance();
        // A true result from checkUserId ends the method before any request is sent, so the
        // address fields keep their layout text.
        if (jpApplication.checkUserId()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The parameter map is empty, so this request sends no user or refund id of its own.
        VolleryJsonObjectRequest.requestPost(this, "/Refund/Refundinfo", params,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String returnCode) {
                        if (returnCode != null) {
                            if (response != null) {
                                // Only return code "1" updates the screen; any other code is
                                // ignored without a message.
                                switch (returnCode) {
                                    case "1":
                                        JSONObject data_info;
                                        try {
                                            data_info = response.getJSONObject("data");
                                            if (data_info != null) {
                                                if (!EditTxtUtils.isNull(data_info.toString())) {
                                                    // getString throws if a key is absent; the catch
                                                    // below then prints the trace and the screen is not
                                                    // updated.
                                                    String Address = data_info.getString("ReAddress");// 退货人地址
                                                    String Phone = data_info.getString("ReTel");// 退货人电话
                                                    String Name = data_info.getString("ReName");// 退货人名称
                                                    String notice = data_info.getString("Notice");// 退货注意事项
                                                    if (Address != null && notice != null) {
                                                        setData(Name, Phone, Address, notice);
                                                    }
                                                }

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;

                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // A network failure only shows a toast; the request is not retried.
                        showToast(R.string.no_network);
                    }
                });

    }

    public void setData(String Name, String Phone, String Address, String notice) {
        // Each value is shown after a fixed label; the notice is shown without a label.
        address_info.setText("地址： " + Address);
        addressee_info.setText("收件人： " + Name);
        tel_info.setText("联系方式： " + Phone);
        logistics_notice.setText(notice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rt_modify_address:
                Intent intent1 = new Intent(this, AddressActivity.class);
                intent1.putExtra("fromPage", "LogisticsProductActivity");
                // Request code 1 is passed, but onActivityResult selects on the result code
                // (1000), not on this value.
                startActivityForResult(intent1, 1);
                break;
            case R.id.returnproduct_details:
                startActivity(ReturnProductStatementActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRightClicked(View v) {
        // The base handling runs first, then the form is checked and possibly submitted.
        super.onRightClicked(v);
        checkCommitInfo();

    }

    // 判断输入框中的内容
    public void checkCommitInfo() {
        String freight = et_freight_pay.getText().toString().trim();
        String loginstics_pompanny = et_loginstics_pompanny.getText().toString().trim();
        String logistcs_code = et_logistcs_code.getText().toString().trim();
        String delivergoods = addresser_delivergoods.getText().toString().trim();
        // The checks run in a fixed order (company, tracking number, freight) and stop at the
        // first empty one, so if all three are empty only the company message is shown.
        if (EditTxtUtils.isNull(loginstics_pompanny)) {
            showToast("快递名称不能为空!");
            return;
        }

        if (EditTxtUtils.isNull(logistcs_code)) {
            showToast("快递单号不能为空!");
            return;
        }

        if (EditTxtUtils.isNull(freight)) {
            showToast("运费不能为空!");
            return;
        }
        // An empty refund id ends the submit with no toast, unlike the field checks above.
        if (EditTxtUtils.isNull(refundid)) {
            return;
        }
        // 提交物流信息
        postLoginsticsProduct(loginstics_pompanny, logistcs_code, freight);
    }

    private void postLoginsticsProduct(String loginstics_pompanny, String logistcs_code, String freight) {
        JpApplication jpApplication = JpApplication.getInstance();
        if (jpApplication.checkUserId()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        if (jpApplication.checkUserId()) {
            return;
        }
        // The user id comes from getUserId_2 on the application singleton.
        params.put("Userid", JpApplication.getInstance().getUserId_2());
        params.put("refundid", refundid);
        // The courier name is sent as transferway, the tracking number as TransferCode and the
        // freight as Transferprice.
        params.put("transferway", loginstics_pompanny);
        params.put("TransferCode", logistcs_code);
        params.put("Transferprice", freight);
        params.put("Receiver", orderCode);
        // The contact and address parameters below are always sent as empty strings.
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
        VolleryJsonObjectRequest.requestPost(this, "/Refund/SubTransferInfo", params,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String returnCode) {
                        // The response is printed to standard output before it is handled.
                        System.out.println(response);
                        System.out.println(response);
                        // The worker thread only picks the outcome; UI work is passed to mHandler,
                        // which runs on the main thread.
                        new Thread() {

                            public void run() {
                                try {
                                    if (returnCode != null) {
                                        switch (returnCode) {
                                            case "1":// code返回为1表示提交成功
                                                // Message 3 makes handleMessage show the success
                                                // toast, set result 14 and finish the activity.
                                                mHandler.sendEmptyMessage(3);
                                                break;
                                            default:
                                                mHandler.post(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // The server's message is read from state.error; a
                                                            // missing key or null response is caught and
                                                            // ignored, so nothing is shown in that case.
                                                            JSONObject state_info = response.getJSONObject("state");
                                                            String error = state_info.getString("error");
                                                            if (error != null) {
                                                                DialogManager.showCustomToast(LogisticsProductActivity.this, error);
                                                            }
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                });
                                                break;

                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                                 .start();

                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // A failed submit only shows the no-network toast; the form keeps its
                        // values so the user can press submit again.
                        showToast(R.string.no_network);
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without result data sends no intent back, so there is nothing to read.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            // Result code 1000 carries the chosen address as a Parcelable under "object".
            case 1000:
                AddressBean.AddressData addressData = data.getParcelableExtra("object");
                if (addressData != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = addressData;
                    // The address is forwarded as message 2, with the AddressData as its payload.
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }

    // 3 提交物流信息成功
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only message 3 is acted on; any other code, including 2, passes through with no
            // effect.
            switch (msg.what) {
                case 3:
                    DialogManager.showCustomToast(LogisticsProductActivity.this, "提交成功");
                    // Result code 14 tells the launching screen that the logistics info was
                    // submitted.
                    setResult(14);
                    finish();
                    break;
            }
            ;
        }

        ;
    };

}
