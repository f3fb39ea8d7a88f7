/*
 * Edits one delivery address and returns the result to the calling screen. The "TyepPage" extra
 * picks the mode: "NewAddress" creates an address and shows the auto-recognition section, and any
 * other value updates or deletes the address passed in the "bean" extra. The region is kept in two
 * forms that must agree: three ids, and a "Province-City-Area" label in et_address. The label and
 * ids come from the bean, from the area picker result or from the auto-recognition reply. Saving
 * runs checkData and then postAddressParam, whose reply goes through mHandler to set result 3000
 * and finish.
 */
package com.pellemex.tab.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.FormatManager;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressDetailsActivity extends BaseAllTabAtivity implements View.OnClickListener {

    /**
     * Holds the region label as "Province-City-Area"; checkData and postAddressParam split it on
     * "-" and rely on exactly three parts.
     */
    private TextView et_address;//地区选择
    private RelativeLayout rl_address;//地址布局

    private TextView address_btn;

    private Button delete_btn;

    private EditText et_goodspersion;
    private EditText et_phone;
    private EditText et_detailsaddress;

    private EditText edit_address;

    private TextView txt_auto_distinguish;

    /**
     * The address being edited, read from the "bean" extra in initEvents; it stays null when no
     * bean is passed, and its AddressId is what update and delete send.
     */
    private AddressBean.AddressData data;

    /**
     * 默认开关是否处于关闭状态
     */
    private boolean istoggle = true;


    /**
     * 添加还是修改 true各位添加   false为修改
     */
    private boolean isType = false;

    /**
     * Clicks flip this switch in onClick, and istoggle and isdefault move with it: off means
     * istoggle true and isdefault 0, on means istoggle false and isdefault 1.
     */
    private ToggleButton togglebuttion;

    /**
     * 区域信息
     */
    private String provinceId;
    /**
     * Region ids are held as strings; checkData refuses to save while any of the three is null.
     */
    private String cityId;
    private String areaId;

    private AlertDialog.Builder abuilder;
    /**
     * Rebuilt on every delete click, so it always refers to the latest confirmation dialog.
     */
    private CustomDialog.Builder ibuilder;
    /**
     * 新增地址或者修改地址
     */
    private String typePage;

    /**
     * 是否默认
     */
    private int isdefault;


    private RelativeLayout rt_select;

    private LinearLayout llayout_auto_distinguish;

    private View v_auto_distinguish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_detailsaddress);

        Intent intent = getIntent();
        if (intent != null) {
            // typePage must be read before initViews, because initViews picks the layout mode from
            // it.
            typePage = intent.getStringExtra("TyepPage");
        }
        setTitle(R.string.mine_addressinfo);
        // Turns the top bar's right button into the save action, which onRightClicked handles.
        mTopView.setRightText("保存");
        // initViews must run first because initEvents writes into the views it looks up.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_goodspersion = (EditText) findViewById(R.id.et_goodspersion);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (TextView) findViewById(R.id.et_address);
        et_detailsaddress = (EditText) findViewById(R.id.et_detailsaddress);
        rl_address = (RelativeLayout) findViewById(R.id.rl_adddress);
        rl_address.setOnClickListener(this);
        address_btn = (TextView) findViewById(R.id.address_btn);
        address_btn.setOnClickListener(this);
        delete_btn = (Button) findViewById(R.id.delete_btn);
        delete_btn.setOnClickListener(this);
        txt_auto_distinguish = findViewById(R.id.txt_auto_distinguish);
        txt_auto_distinguish.setOnClickListener(this);
        edit_address = findViewById(R.id.edit_address);
        togglebuttion = (ToggleButton) findViewById(R.id.togglebuttion);
        rt_select = findViewById(R.id.rt_select);
        llayout_auto_distinguish = findViewById(R.id.llayout_auto_distinguish);
        v_auto_distinguish = findViewById(R.id.v_auto_distinguish);

        togglebuttion.setOnClickListener(this);

        // New-address mode changes the title, hides delete and shows the paste-and-recognise row
        // and its divider.
        if ("NewAddress".equals(typePage)) {
            setTitle(R.string.mine_goodsinfo);
            et_detailsaddress.setHint(R.string.mine_detailstaddresss);

            delete_btn.setVisibility(View.GONE);
            llayout_auto_distinguish.setVisibility(View.VISIBLE);
            v_auto_distinguish.setVisibility(View.VISIBLE);
        } else {
            llayout_auto_distinguish.setVisibility(View.GONE);
            v_auto_distinguish.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without a bean the form stays empty, which is the normal new-address case.
        data = intent.getParcelableExtra("bean");
        if (data == null) {
            return;
        }

        if (data.Mobile != null) {
            et_phone.setText(data.Mobile);
        }
        if (data.FullName != null) {
            et_goodspersion.setText(data.FullName);
        }

        // The region is prefilled only when all three names exist; concatenating with "" turns the
        // ids into the strings the request expects.
        if (data.Province != null && data.Area != null && data.City != null) {
            et_address.setText(data.Province + "-" + data.City + "-" + data.Area);
            provinceId = data.ProvinceId + "";
            cityId = data.CityId + "";
            areaId = data.AreaId + "";
        }

        if (data.Address != null) {
            et_detailsaddress.setText(data.Address);
        }

        // Only IsDefault == 1 switches the toggle on; any other value leaves it off with isdefault
        // 0.
        if (data.IsDefault == 1) {
            togglebuttion.toggleOn();
            istoggle = false;
            isdefault = 1;
        } else {
            togglebuttion.toggleOff();
            istoggle = true;
            isdefault = 0;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                btnDeleteAddress();
                break;
            case R.id.rl_adddress:
                Intent intent = new Intent(AddressDetailsActivity.this, AreaSelectActivity.class);
                // onActivityResult reads the reply by result code 1000, not by this request code.
                startActivityForResult(intent, 1000);
                break;

            case R.id.togglebuttion:
                if (istoggle) {
                    togglebuttion.toggleOn();
                    istoggle = false;
                    isdefault = 1;
                } else {
                    togglebuttion.toggleOff();
                    istoggle = true;
                    isdefault = 0;
                }
                break;
            case R.id.txt_auto_distinguish:
                autoDistinguish();
                break;
        }
    }

    /*
     *  自动识别地址信息
     * */
    private void autoDistinguish() {
        // Empty pasted text shows a toast and sends no request.
        if (TextUtils.isEmpty(edit_address.getText().toString())) {
            ToastUtils.showToast(AddressDetailsActivity.this, "请输入内容");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("address", edit_address.getText().toString());
        VolleryJsonObjectRequest.requestPost(AddressDetailsActivity.this, "/Address/GetUserAddressByAuto", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                try {
                    // Code "1" means the server parsed the text, and every form field and region
                    // id is overwritten from its "data" object.
                    if (code.equals("1")) {
                        JSONObject jsonData = response.getJSONObject("data");
                        provinceId = jsonData.getString("ProvinceId");
                        cityId = jsonData.getString("CityId");
                        areaId = jsonData.getString("AreaId");
                        et_phone.setText(jsonData.getString("Mobile"));
                        et_goodspersion.setText(jsonData.getString("FullName"));
                        et_detailsaddress.setText(jsonData.getString("Address"));
                        StringBuilder sb = new StringBuilder();
                        // City and Area are appended only when non-empty. For example, Province
                        // "P", City "C" and an empty Area give "P-C", which checkData later
                        // rejects because it splits into two parts. An empty Province gives an
                        // empty label.
                        if (!TextUtils.isEmpty(jsonData.getString("Province"))) {
                            sb.append(jsonData.getString("Province"));
                            if (!TextUtils.isEmpty(jsonData.getString("City"))) {
                                sb.append("-");
                                sb.append(jsonData.getString("City"));
                            }
                            if (!TextUtils.isEmpty(jsonData.getString("Area"))) {
                                sb.append("-");
                                sb.append(jsonData.getString("Area"));
                            }
                        }
                        et_address.setText(sb);
                    } else {
                        // On failure the server's "state.error" text is shown as the toast.
                        JSONObject jsonObject = response.getJSONObject("state");
                        String erro = jsonObject.getString("error");
                        ToastUtils.showToast(AddressDetailsActivity.this, erro);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                showToast(R.string.erro_dontknow);
            }
        });
    }

    /*
    * 删除地址
    * */
    private void btnDeleteAddress() {
        // Confirm calls deleteAddress; cancel only dismisses the dialog.
        ibuilder = new CustomDialog.Builder(AddressDetailsActivity.this);
        ibuilder.setTitle(R.string.prompt);
        ibuilder.setMessage(R.string.mine_deleteInfo);
        DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddress();
            }
        };
        ibuilder.setNegativeButton(R.string.cancel, negativeClick);
        ibuilder.setPositiveButton(R.string.confirm, positiveClick);
        ibuilder.create(true, true).show();
    }

    /**
     * 删除用户地址
     */
    public void deleteAddress() {
        final HashMap<String, String> dataMap = new HashMap<String, String>();
        // When checkUserId returns true, no request is sent.
        if (JpApplication.instance.checkUserId()) {
            return;
        }

        // Without a loaded address there is no id to delete.
        if (null == data) {
            return;
        }
        dataMap.put("userid", JpApplication.instance.getUserId_2());
        dataMap.put("addressId", data.AddressId + "");

        VolleryJsonObjectRequest.requestPost(AddressDetailsActivity.this, "/address/del", dataMap, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                try {
                    if (EditTxtUtils.isNull(response.toString())) {
                        return;
                    }
                    JSONObject jsonObject = response.getJSONObject("state");
                    String returnCode = jsonObject.getString("returnCode");
                    if (returnCode == null) {
                        return;
                    }
                    // Only returnCode "1" acts: it toasts, sets result 3000 and closes. "0" and
                    // other codes leave the screen open without a message.
                    switch (returnCode) {
                        case "1": //成功
                            showToast(R.string.mine_deleteaddresssuccess);
                            setResult(3000);
                            finish();
                            break;
                        case "0": //失败
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                showToast(R.string.erro_dontknow);
            }
        });
    }

    /*
   * 保存地址
   * */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // checkData returns true when the form is incomplete or invalid, so true blocks the save.
        if (checkData()) {
            showToast(R.string.data_nofullinfo);
            return;
        }

        // isType is set before the request so that mHandler can choose the "added" or "updated"
        // toast.
        if ("NewAddress".equals(typePage)) {
            isType = true;
            postAddressParam(true);
        } else {
            isType = false;
            postAddressParam(false);
        }
    }

    /**
     * 判断是否填足
     */
    public boolean checkData() {
        // Rules are checked in order and the first failure returns true. A bad phone number shows
        // its own toast in addition to the caller's.
        if (et_goodspersion == null || et_goodspersion.getText().toString().trim().length() <= 0) {
            return true;
        }

        if (et_phone == null || et_phone.getText().toString().trim().length() <= 0) {
            return true;
        }

        if (!FormatManager.isMobileNO(et_phone.getText().toString().trim())) {
            DialogManager.showCustomToast(AddressDetailsActivity.this, "请填写正常的手机号");
            return true;
        }

        if (et_address == null || et_address.getText().toString().trim().length() <= 0) {
            return true;
        }

        // A label such as "P-C-A" splits into three parts and passes; "P-C" splits into two and
        // fails.
        String strings[] = et_address.getText().toString().trim().split("-");

        if (strings.length != 3) {
            return true;
        }

        if (provinceId == null || cityId == null || areaId == null) {
            return true;
        }

        if (et_detailsaddress == null || et_detailsaddress.getText().toString().trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * @param isNewAddress 添加地址还是更新地址 正 true 负 false
     */
    public void postAddressParam(final boolean isNewAddress) {

        // Mirrors the submitted values so the caller can receive the saved address without
        // reloading it.
        final AddressBean.AddressData addressData = new AddressBean.AddressData();
        final HashMap<String, String> dataMap = new HashMap<String, String>();
        if (JpApplication.instance.checkUserId()) {
            return;
        }
        dataMap.put("userid", JpApplication.instance.getUserId_2());

        // Type "0" with an empty addressId creates an address. Type "1" with the loaded AddressId
        // updates one and needs data to be non-null.
        if (isNewAddress) {
            dataMap.put("type", "0");
            dataMap.put("addressId", "");
            dataMap.put("isdefault", isdefault + "");
            addressData.AddressId = "";

        } else {
            dataMap.put("type", "1");
            dataMap.put("isdefault", isdefault + "");
            dataMap.put("addressId", data.AddressId + "");
            addressData.AddressId = data.AddressId + "";
        }

        String address = et_detailsaddress.getText().toString().trim();
        String name = et_goodspersion.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        dataMap.put("fullname", name);
        dataMap.put("address", address);
        dataMap.put("provinceid", provinceId);
        dataMap.put("cityid", cityId);
        dataMap.put("areaid", areaId);

        // Indexes 0 to 2 are safe only because checkData, run first in onRightClicked, confirmed
        // three parts.
        String strings[] = et_address.getText().toString().split("-");
        dataMap.put("provincename", strings[0]);
        dataMap.put("cityname", strings[1]);
        dataMap.put("areaname", strings[2]);
        dataMap.put("mobilephone", phone);
        // The number goes in "mobilephone"; "phone" is always sent empty.
        dataMap.put("phone", "");

        addressData.ProvinceId = provinceId;
        addressData.CityId = cityId;
        addressData.AreaId = areaId;
        addressData.City = strings[1];
        addressData.Address = address;
        addressData.FullName = name;
        addressData.Mobile = phone;
        addressData.Province = strings[0];
        addressData.Area = strings[2];


        VolleryJsonObjectRequest.requestPost(AddressDetailsActivity.this, "address/Edit", dataMap, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, String code) {
                // The reply is parsed off the main thread, and the outcome is posted to mHandler
                // so that toasts and finish run on the thread that created the handler.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (EditTxtUtils.isNull(response.toString())) {
                                return;
                            }
                            JSONObject jsonObject = response.getJSONObject("state");
                            // On success "data" is taken as the saved address id and replaces
                            // AddressId. If "state" or "data" is missing, the exception is caught
                            // and nothing is posted, so the screen stays open.
                            String data = response.getString("data");
                            String returnCode = jsonObject.getString("returnCode");
                            // "1" posts what 1 carrying addressData, "0" posts what 0, and any
                            // other code posts nothing.
                            switch (returnCode) {
                                case "1": //成功

                                    if (data != null) {
                                        addressData.AddressId = data;
                                    }
                                    Message message = new Message();
                                    message.obj = addressData;
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                    break;
                                case "0": //失败
                                    mHandler.sendEmptyMessage(0);
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onFail(VolleyError error) {
                showToast(R.string.erro_dontknow);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1000 carrying data updates the region; cancelling the picker
        // leaves the previous ids and label.
        if (resultCode == 1000 && data != null) {
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            areaId = data.getStringExtra("areaId");
            String province = data.getStringExtra("provinceName");
            String city = data.getStringExtra("cityName");
            String area = data.getStringExtra("areaName");
            // Builds the same three-part label that checkData and postAddressParam split.
            et_address.setText(province + "-" + city + "-" + area);
        }
    }

    /**
     * what 1 toasts by mode, returns result 3000 with "address" = 100 and the saved "AddressData",
     * then finishes. what 0 shows the generic error.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AddressBean.AddressData bean = (AddressBean.AddressData) msg.obj;
                    if (isType) {
                        showToast(R.string.data_addsuccess);
                    } else {
                        showToast(R.string.data_managersuccess);
                    }
                    Intent in = new Intent();
                    in.putExtra("address", 100);
                    if (bean != null) {
                        in.putExtra("AddressData", bean);
                    }
                    setResult(3000, in);
                    finish();
                    break;
                case 0:
                    showToast(R.string.erro_dontknow);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the handler reference when the screen is destroyed.
        if (mHandler != null) {
            mHandler = null;
        }
    }
}
