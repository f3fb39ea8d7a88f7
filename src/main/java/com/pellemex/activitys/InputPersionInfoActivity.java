/*
 * Collects a franchisee's name, phone, region and street address, validates them, and posts them
 * with the contract id from JpApplication.PFd to /UserCenter/EnterInfoAdd. The region comes from
 * AreaSelectActivity. Its result stores the three ids in fields and writes the names into the
 * address view joined by dashes, and postUserInfo later splits that text back into names. The
 * region ids sent come only from that result.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.AreaSelectActivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 录入个人信息
 */
public class InputPersionInfoActivity extends BaseAllTabAtivity {
    ClearEditText mEtJoinPersonName;
    ClearEditText mEtJoinPersonPhone;
    ClearEditText mEtJoinPersonDetailAddress;
    ClearEditText mEtJoinPersonNote;
    TextView mTv_JoinPersonReceiveAddress;
    TextView mTvEntryUserInfo;
    /**
     * Region ids, set only by onActivityResult and sent unchanged. They are null until a region is
     * picked.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contractpayresult);
        setTitle("录入个人信息");
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Handles two controls: the address row, which opens the region picker with request code 1000,
     * and the submit button.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_person_receive_address:
                Intent intent = new Intent(this, AreaSelectActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_entry_user_info:
                String joinName = mEtJoinPersonName.getText().toString().trim();
                String joinPhone = mEtJoinPersonPhone.getText().toString().trim();
                String joinReceiveAddress = mTv_JoinPersonReceiveAddress.getText().toString().trim();
                String joinDetailAddress = mEtJoinPersonDetailAddress.getText().toString().trim();
                String joinNote = mEtJoinPersonNote.getText().toString().trim();
                // If all four required fields are empty, one general prompt is shown. Otherwise
                // the first empty field, checked in the order name, phone, region, street, gets
                // its own message. The note is optional.
                if (EditTxtUtils.isNull(joinName) &&
                        EditTxtUtils.isNull(joinPhone) &&
                        EditTxtUtils.isNull(joinReceiveAddress) &&
                        EditTxtUtils.isNull(joinDetailAddress)) {
                    DialogManager.showCustomToast(this, "请先完善信息");
                    return;
                }
                if (EditTxtUtils.isNull(joinName)) {
                    DialogManager.showCustomToast(this, "请完善加盟人姓名");
                    return;
                }
                if (EditTxtUtils.isNull(joinPhone)) {
                    DialogManager.showCustomToast(this, "请完善手机号码");
                    return;
                }
                if (EditTxtUtils.isNull(joinReceiveAddress)) {
                    DialogManager.showCustomToast(this, "请完善收货地址");
                    return;
                }
                if (EditTxtUtils.isNull(joinDetailAddress)) {
                    DialogManager.showCustomToast(this, "请完善街道地址");
                    return;
                }
                postUserInfo(joinName, joinPhone, joinReceiveAddress, joinDetailAddress, joinNote);
                break;
        }
    }

    private void postUserInfo(String joinName, String joinPhone, String joinReceiveAddress, String joinDetailAddress, String joinNote) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The region text is read as province-city-area, the form onActivityResult writes. Parts 0
        // to 2 become the names, so the text needs at least two dashes; for example, "A-B-C" gives
        // A, B and C.
        String[] arr = joinReceiveAddress.split("-");
        map.put("fullname", joinName);
        map.put("mobile", joinPhone);
        map.put("hetongid", JpApplication.PFd);
        map.put("province_text", arr[0]);
        map.put("city_text", arr[1]);
        map.put("area_text", arr[2]);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("area_id", areaId);
        map.put("address", joinDetailAddress);
        map.put("remark", joinNote);
        Log.d("map",map.toString());
        VolleryJsonObjectRequest.requestPost(this,
                "/UserCenter/EnterInfoAdd", map, false,
                false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String statusCode) {
                        // Status "1" opens the finish screen and "0" shows a failure toast. Any
                        // other code leaves the screen unchanged.
                        switch (statusCode) {
                            case "1":
                                startActivity(EntryUserInfoFinishActivity.class);
                                break;
                            case "0":
                                DialogManager.showCustomToast(InputPersionInfoActivity.this, "录入失败");
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts data when the picker's result code is 1000 and an intent came back. The names
        // are joined with "-" so that postUserInfo can split them; for example, names P, C and A
        // show as P-C-A.
        if (resultCode == 1000 && data != null) {
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            areaId = data.getStringExtra("areaId");
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            String areaName = data.getStringExtra("areaName");
            mTv_JoinPersonReceiveAddress.setText(provinceName + "-" + cityName + "-" + areaName);
        }
    }
}
