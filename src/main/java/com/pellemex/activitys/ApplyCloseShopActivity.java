/*
 * Submits a shop closing request. requestData loads the reasons from "/Shop/GetLee" into a
 * spinner, and the user's choice is kept in spinnerValue. The rl_point toggle flips isAgree. Both
 * values gate the submit button, which posts ShopId, the reason type and the extra text to
 * "/Shop/Lee". Each network callback hands its result to mHandler: what 1 carries the parsed
 * ApplyCloseShopBean to setData, and what 2 carries the return code that decides between the
 * success screen and a toast.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ApplyCloseShopBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCloseShopActivity extends BaseAllTabAtivity {
    Spinner mSpCloseReson;
    ClearEditText mEtSupplementExplain;
    TextView mTvPoint;
    RelativeLayout mRlPoint;
    TextView mTvSureClose;
    private List<String> itemList;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Starts true, so the agreement counts as accepted until rl_point is tapped.
     */
    private boolean isAgree = true;
    /**
     * Value of the selected reason; it stays null until the spinner reports a selection.
     */
    private String spinnerValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_close_shop);
        setTitle("申请关店");
        ButterKnife.bind(this);
        // initViews must run before initEvents, because the request started there ends in setData,
        // which appends to itemList.
        initViews();
        initEvents();

    }


    @Override
    protected void initViews() {
        super.initViews();
        itemList=new ArrayList<>();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        // getUser_2() must be non-null here, since ShopId is read from it directly.
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonObjectRequest.requestPost(this, "/Shop/GetLee", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state) {
                // States "0" and "1" are both parsed as data. Other states, and onFail, do
                // nothing, so the spinner stays empty.
                switch (state) {
                    case "0":
                    case "1":
                        ApplyCloseShopBean bean = GsonFactory.createGson().fromJson(response.toString(), ApplyCloseShopBean.class);
                        // Posting to mHandler makes setData run on the thread that created the
                        // handler, the one that built the activity.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = bean;
                        mHandler.sendMessage(message);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    private void setData(final ApplyCloseShopBean bean) {
        // Spinner labels are added in server order, so a spinner position indexes getReasonTypeEm
        // directly.
        for (ApplyCloseShopBean.DataBean.ReasonTypeEmBean reasonTypeEmBean : bean.getData().getReasonTypeEm()) {
            itemList.add(reasonTypeEmBean.getText());
        }
        spinnerAdapter = new ArrayAdapter<>(this,
                R.layout.layout_item_spinner, itemList);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_item_spinner);
        mSpCloseReson.setAdapter(spinnerAdapter);
        mSpCloseReson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back to the bean list. For example, position 2 stores the
                // Value of the third reason.
                spinnerValue = bean.getData().getReasonTypeEm().get(position).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Wired by ApplyCloseShopActivity_ViewBinding for the rl_point and tv_sure_close clicks.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_point:
                // The background shows the agreement state: white means not agreed, and the
                // car_point_eb5920 drawable means agreed.
                if (isAgree) {
                    mTvPoint.setBackgroundResource(R.color.white);
                    isAgree = false;
                } else {
                    mTvPoint.setBackgroundResource(R.drawable.car_point_eb5920);
                    isAgree = true;
                }
                break;
            case R.id.tv_sure_close:
                // Checks run in order: agreement first, then a null or empty value returns
                // silently, then "-10" prompts for a reason, and only then is the request sent.
                if (isAgree) {
                    Log.d("spinnerValue", "--" + spinnerValue);
                    if (spinnerValue == null || spinnerValue.equals("")) {
                        return;
                    }
                    if (spinnerValue.equals("-10")) {
                        DialogManager.showCustomToast(this, "请先选择关店理由");
                        return;
                    }
                    applyCloseShop();
                } else {
                    DialogManager.showCustomToast(this, "请先同意相关协议");
                }
                break;
            default:
                break;
        }
    }

    private void applyCloseShop() {
        Map<String, String> params = new HashMap<>();
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        params.put("ReasonType", spinnerValue);
        // The extra explanation is trimmed and may be empty.
        params.put("Reason", mEtSupplementExplain.getText().toString().trim());
        VolleryJsonObjectRequest.requestPost(this, "/Shop/Lee", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, String state) {
                // Runs on the UI thread but still posts a message, so the result is handled on a
                // later pass of the message loop.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reads returnCode from the "state" object. If it is missing, the
                            // exception is printed and nothing changes on screen.
                            int returnCode = response.getJSONObject("state").getInt("returnCode");
                            Message message = new Message();
                            message.what = 2;
                            message.obj = returnCode;
                            mHandler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * An anonymous Handler tied to the looper of the thread that constructs the activity. what 1
     * fills the spinner, and what 2 reacts to the submit result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ApplyCloseShopBean bean = (ApplyCloseShopBean) msg.obj;
                    setData(bean);
                    break;
                case 2:
                    // The code was boxed into an Integer when the message was built, and the cast
                    // unboxes it.
                    int returnCode = (int) msg.obj;
                    Intent i;
                    // Code 1 opens the success screen and finishes this one, so back does not
                    // return here. Codes 2 and -1 show toasts, and any other code does nothing.
                    switch (returnCode) {
                        case 1:
                            i = new Intent(ApplyCloseShopActivity.this, ApplyCloseShopSuccessActivity.class);
                            startActivity(i);
                            finish();
                            break;
                        case 2:
                            DialogManager.showCustomToast(ApplyCloseShopActivity.this, "已申请");
                            break;
                        case -1:
                            DialogManager.showCustomToast(ApplyCloseShopActivity.this, "系统异常");
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    };
}
