/*
 * Collects recipient name, phone, region and street address for an award and submits them as an
 * order. The region comes from AreaSelectActivity through onActivityResult, which stores its ids
 * and names and shows them in inputAddredd. A text watcher on the three edit fields switches the
 * submit button's background as they fill. Tapping submit runs requestData, which toasts and stops
 * while isbgBtn finds an empty field; otherwise it posts the form and opens
 * PaySuccessReceivegifActivity with the returned ordercode. Leaving by back or the left title
 * button sets result 1001.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ReciveMaterialBean;
import com.pellemex.frame.ActivityliwuList;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.AreaSelectActivity;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Description: 用于领取礼物完善信息的提交地址
 */


public class ReceiveMeterialAddressActivity extends BaseAllTabAtivity {
    EditText PersinName;
    EditText Pmobile;
    ImageView invArrgs;
    TextView inputAddredd;
    EditText Paddress;
    TextView Pclickedsa;
    RelativeLayout RlclickBtn;


    MyHandler mhandler = new MyHandler(this);
    private Intent intent;


    /**
     * Taken from the launching intent and sent as is, so it may be null.
     */
    private String awardId;
    /**
     * Region ids and names stay null until a region is picked, and are sent as they are in the
     * order.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    private String provinceName;
    private String cityName;
    private String areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recivematerilaadadress);
        setTitle("完善地址信息");
        ActivityliwuList.addActivity(this);
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent != null) {
            awardId = intent.getStringExtra("awardId");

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
        // One watcher serves all three fields; inputAddredd is not watched, so picking a region
        // does not itself change the button background.
        PersinName.addTextChangedListener(watcher);
        Pmobile.addTextChangedListener(watcher);
        Paddress.addTextChangedListener(watcher);
    }

    /**
     * 输入框内容变化的监听，用于切换提交按钮的背景
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // s is only the field just edited. The btn_denglu_selector background needs it
            // non-empty and no empty field among all four; e.g. with name, phone and region
            // filled, typing the first address character switches it.
            if (s != null && s.length() > 0 && !isbgBtn()) {
                Pclickedsa.setBackgroundResource(R.drawable.btn_denglu_selector);
            } else {
                Pclickedsa.setBackgroundResource(R.drawable.btn_select_normal_999999);
            }
        }
    };

    /**
     * 提交领取奖品的订单
     */

    private void requestData() {
        // isDataEmtyp only shows the toast; isbgBtn repeats the same four checks to decide whether
        // to stop, so the two must stay in step.
        isDataEmtyp();
        if (isbgBtn()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // ShopId and Userid are read straight from getUser_2(), so that call must return a user
        // here.
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);//店铺的id
        map.put("UserId", JpApplication.getInstance().getUser_2().Userid);//用户的id
        map.put("AwardId", awardId);//奖品的ids
        map.put("Receiver", PersinName.getText().toString().trim() );//领取收件人

        map.put("Phone", Pmobile.getText().toString().trim());//手机号码

        map.put("Address", Paddress.getText().toString().trim());  //地址
        map.put("Province", provinceName);
        map.put("City", cityName);
        map.put("Area", areaName);
        map.put("ProvinceId", provinceId);
        map.put("CityId", cityId);
        map.put("AreaId", areaId);


        VolleryJsonByRequest.requestPost(this, "shop/AddAwardOrder", map, false,
                false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String state, String msg) {
                        try {
                            // Any positive state counts as success, e.g. "2"; zero or negative
                            // shows the server msg. A non-numeric state or a missing "data" object
                            // throws, and the catch below drops it silently.
                            Integer integer = Integer.valueOf(state);
                            if (integer > 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // A success without ordercode leaves the user on this form with no
                                // message.
                                if (data != null && data.has("ordercode")) {
                                    String ordercode = data.getString("ordercode"); //返回订单的ID
                                    if (ordercode != null) {
                                        // This activity is not finished here, so back from the
                                        // success screen returns to the form.
                                        Intent intent = new Intent(mActivity, PaySuccessReceivegifActivity.class);
                                        intent.putExtra("orderCode", ordercode);
                                        startActivity(intent);
                                    }

                                }
                            } else {
                                ToastUtils.showToast(mContext, msg);
                            }
                        } catch (Exception ex) {

                        }

                    }

                    @Override
                    public void onFail(VolleyError volleyError) {

                    }
                });


    }


    private static class MyHandler extends Handler {
        private WeakReference<ReceiveMeterialAddressActivity> mWeakReference;

        public MyHandler(ReceiveMeterialAddressActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReceiveMeterialAddressActivity main = mWeakReference.get();
            if (null == main) {
                return;
            }
            switch (msg.what) {
                case 1:
                    setData(main, (ReciveMaterialBean) msg.obj);
                    break;
            }
        }

    }

    private static void setData(ReceiveMeterialAddressActivity activity, ReciveMaterialBean bean) {

    }

    /**
     * 页面的点击事件
     */
    public void onViewClicked(View view) {
        // input_addredd and Rlclick_btn both open the region picker; Pclickedsa submits.
        switch (view.getId()) {
            case R.id.input_addredd:
            case R.id.Rlclick_btn:
                Intent intent = new Intent(this, AreaSelectActivity.class);
                // The region is taken only when the picker returns result code 1000 with data;
                // request code 1000 is not checked.
                startActivityForResult(intent, 1000);
                break;
            case R.id.Pclickedsa:
                requestData();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000 && data != null) {
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            areaId = data.getStringExtra("areaId");
            provinceName = data.getStringExtra("provinceName");
            cityName = data.getStringExtra("cityName");
            areaName = data.getStringExtra("areaName");

            // Joined with hyphens, e.g. names A, B, C show as "A-B-C"; a null name shows as
            // "null". isbgBtn checks this text for the region.
            inputAddredd.setText(provinceName + "-" + cityName + "-" + areaName);
        }
    }


    /**
     * 判断是否还有未填写的内容
     *
     * @return 有未填写的内容时返回 true
     */
    public boolean isbgBtn() {
        // Checks name, phone, region text and street in order and returns true at the first empty
        // one; trim makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(PersinName.getText().toString().trim())) {
            return true;
        }
        if (TextUtils.isEmpty(Pmobile.getText().toString().trim())) {
            return true;
        }
        if (TextUtils.isEmpty(inputAddredd.getText().toString().trim())) {
            return true;
        }
        if (TextUtils.isEmpty(Paddress.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * 判断输入的
     */
    public void isDataEmtyp() {
        // Shows one toast for the first empty field and returns nothing; callers must use isbgBtn
        // to stop.
        if (TextUtils.isEmpty(PersinName.getText().toString().trim())) {
            ToastUtils.showToast(mActivity, "请完善信息!");
            return;
        }
        if (TextUtils.isEmpty(Pmobile.getText().toString().trim())) {
            ToastUtils.showToast(mActivity, "请完善信息!");
            return;
        }
        if (TextUtils.isEmpty(inputAddredd.getText().toString().trim())) {
            ToastUtils.showToast(mActivity, "请完善信息!");
            return;
        }
        if (TextUtils.isEmpty(Paddress.getText().toString().trim())) {
            ToastUtils.showToast(mActivity, "请完善信息!");
            return;
        }
    }

    /**
     * 设置返回页面的back 事件
     */
    @Override
    public void onLeftClicked(View v) {
        // 1001 is the result code ReceiveMaterialObjectActivity checks to refetch; it is set
        // before super so it is in place when the screen closes.
        this.setResult(1001);
        super.onLeftClicked(v);
    }

    @Override
    public void onBackPressed() {
        // Same result as the title-bar back, so both exits trigger the refetch.
        this.setResult(1001);
        super.onBackPressed();
    }
}
