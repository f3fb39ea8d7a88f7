/*
 * Shows the shop's withdrawable balance, bank name, cycle and tips, and lets the user enter an
 * amount and submit a withdrawal. onCreate leads through initEvents to requestData, whose response
 * is parsed on a background thread and handed to mHandler, which stores it in bean and calls
 * setData on the main thread. setData fills the views and only then attaches the text watcher, so
 * typing updates the fee line only after the first load. The "all" button, the fee rule in setFree
 * and the submit check in onClick all read the shared bean, which stays null until that first
 * response arrives.
 */
package com.pellemex.activitys;

import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EnchashmentBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现界面
 */

public class EnchashmentActivity extends BaseAllTabAtivity {
    @BindView(R.id.menorys)
    TextView Menorys;
    @BindView(R.id.enchashment_price)
    TextView enchashmentPrice;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.bannk)
    TextView bannk;
    @BindView(R.id.menory_x1)
    TextView menoryX1;
    @BindView(R.id.enchashmentClearEditText)
    EditText enchashmentClearEditText;
    @BindView(R.id.enchashment_all)
    TextView enchashmentAll;
    @BindView(R.id.onLoginClickedsa)
    TextView onLoginClickedsa;
    @BindView(R.id.enchashment_selectbannk)
    RelativeLayout enchashment_Selectbannk;
    @BindView(R.id.enchashment_poundage)
    TextView enchashment_Poundage;
    @BindView(R.id.enchashment_reason)
    TextView enchashment_Reason;
    @BindView(R.id.txt_cycle)
    TextView cycleTxt;
    @BindView(R.id.txt_tips)
    TextView tipsTxt;

    @BindView(R.id.txt_fee_tips)
    TextView freeTipsTxt;

    /**
     * Last balance response from the server, null until requestData succeeds. onClick checks it
     * before use, and setStatus is reached only through that checked "all" click.
     */
    private EnchashmentBean bean;
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * posts to the main looper. The background threads in requestData and postInfo use it to reach
     * the views, and message what 1 carries an EnchashmentBean to setData.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                bean = ((EnchashmentBean) msg.obj);
                setData(bean);
            }

        }
    };
    /**
     * Recomputes the fee line each time the amount field changes, including when setStatus fills
     * it. Empty text is skipped, and text that does not parse, such as a lone dot, throws inside
     * the try and leaves the fee line as it was.
     */
    TextWatcher tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    double number = new Double(s.toString().trim());
                    setFree(number);
                }catch (Exception ex){

                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before ButterKnife.bind, which looks up every bound view and
        // fails if one is missing.
        addContentView(R.layout.activity_enchashment);
        setTitle("申请提现");
        ButterKnife.bind(this);
        initViews();
        // initEvents is where the balance request is started.
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();


    }

    //处理手续费相关
    private void setFree(double number){
      // Flat fee rule: any amount under 100 costs 1, and 100 or more costs nothing. For example,
      // 99.5 shows "1元" and 100 shows "0元".
      if (number<100){
          enchashment_Poundage.setText("1元");
      }
      else {
          enchashment_Poundage.setText("0元");
      }
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();

    }

    /**
     * Loads the current balance for the stored shop. When checkUserShopId returns true the screen
     * closes at once and no request is sent. On return code "1" the "data" object is parsed into
     * an EnchashmentBean and sent as message 1; any other code shows the server message as a
     * toast. A network failure does nothing, so the views stay empty and bean stays null.
     */
    public void requestData() {
        Map<String, String> params = new HashMap<String, String>();
        if (JpApplication.getInstance().checkUserShopId())
        {
            finish();
            return;
        }
        params.put("ShopId", JpApplication.getInstance().getShopId());

        VolleryJsonByRequest.requestPost(this, "UserCenter/Cash", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode, final String Msg) {
                // Both branches leave the callback thread, so the toast is posted back through
                // mHandler because it touches the UI.
                new Thread() {
                    @Override
                    public void run() {
                        switch (returnCode) {
                            case "1":
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {

                                            Gson gson = GsonFactory.createGson();

                                            // A response without "data" sends no message, and
                                            // parse errors are swallowed by the catch below, so in
                                            // both cases the views stay unfilled.
                                            if (response.has("data")) {
                                                JSONObject object = response.getJSONObject("data");
                                                if (object != null) {

                                                    EnchashmentBean bean = gson.fromJson(object.toString(), EnchashmentBean.class);
                                                    Message message = new Message();
                                                    message.obj = bean;
                                                    message.what = 1;
                                                    mHandler.sendMessage(message);
                                                }
                                            }

                                        } catch (Exception ex) {
                                        }
                                    }
                                }.start();



                                break;

                            default:

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(Msg);
                                    }
                                });
                                break;
                        }

                    }
                }.start();

            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /**
     * Fills the screen from a loaded balance; a null bean leaves everything untouched.
     */
    public void setData(EnchashmentBean bean) {
        if (bean == null) {
            return;
        }
        enchashmentPrice.setText(bean.Amount + "");
        bannk.setText(EditTxtUtils.isNull(bean.BankName)?"":bean.BankName);
        cycleTxt.setText(bean.Cycle);
        tipsTxt.setText(bean.Tips);
        enchashmentClearEditText.addTextChangedListener(tw);
        // Any IsOk other than "0" shows the available text here, while onClick accepts only
        // exactly "1".
        if (bean.IsOk.equals("0")) { //0是无法申请1是可以申请
            enchashment_Reason.setText("无法申请");
        } else {
            enchashment_Reason.setText("可申请");
        }
        // The hint shows the most that can be entered; under 100 one unit is held back for the
        // fee. A balance of 50 gives a hint of 50 minus 1, that is 49, while 150 gives 150. Below
        // 2 the "all" button and the field are made unclickable and the field loses focus.
        if (bean.Amount >= 2) {
            enchashmentAll.setClickable(true);
            enchashmentClearEditText.setTextColor(Color.parseColor("#999999"));
            if (bean.Amount<100){
                enchashmentClearEditText.setHint("最多可以提现" + String.valueOf(bean.Amount-1));
            }
            else {
                enchashmentClearEditText.setHint("最多可以提现" + String.valueOf(bean.Amount));
            }

        }
        else {
            enchashmentAll.setClickable(false);
            enchashmentClearEditText.setClickable(false);
            enchashmentClearEditText.clearFocus();
        }
    }


    /**
     * Fills the amount field from the balance and updates the fee; clickable only picks the text
     * colour. Under 100 the field gets Amount minus 1 passed through Tools.save2Number, and it is
     * left as it was when Amount minus 1 is not above 0. From 100 up it gets the full balance.
     * Setting the text fires the watcher, then setFree(number) applies the fee for number itself:
     * 50 fills 49 with a fee of 1, and 150 fills 150 with a fee of 0.
     */
    public void setStatus(boolean clickable,double number) {

        if (number<100) {
            if (clickable)
                enchashmentClearEditText.setTextColor(Color.parseColor("#303030"));
            else
                enchashmentClearEditText.setTextColor(Color.parseColor("#909090"));

            if (bean.Amount - 1 > 0) {
                Tools tools=new Tools();
                String text= tools.save2Number(String.valueOf(bean.Amount-1));
                enchashmentClearEditText.setText(String.valueOf(text));
            }
        }
        else {
            if (clickable)
                enchashmentClearEditText.setTextColor(Color.parseColor("#303030"));
            else
                enchashmentClearEditText.setTextColor(Color.parseColor("#909090"));
            enchashmentClearEditText.setText(String.valueOf(bean.Amount));
        }

        setFree(number);
    }

    /**
     * Submits a withdrawal for the current user's shop and sends nothing when checkUserShopId
     * returns true. The amount is sent as String.valueOf of the double, so 30 goes out as "30.0".
     * On code "1" a success toast is posted to the main thread; any other code shows StateMsg
     * directly. The balance on screen is not reloaded afterwards, and network failures are
     * ignored.
     */
    public void postInfo(double Amount){
        Map<String, String> params = new HashMap<String, String>();

        if (JpApplication.getInstance().checkUserShopId()) {
            return;
        }
        params.put("shopId", JpApplication.getInstance().getUser_2().ShopId);
        params.put("amount", String.valueOf(Amount));
        VolleryJsonByRequest.requestPost(this, "UserCenter/ApplyCash", params, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode, final String StateMsg) {
                switch (returnCode){
                    case "1":
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                switch (returnCode){
                                    case "1":
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            DialogManager.showCustomToast(EnchashmentActivity.this, "提现成功!");
                                                        } catch (Exception ex) {
                                                        }

                                                    }
                                                });
                                            }
                                        }.start();

                                        break;
                                }
                            }
                        }.start();

                        break;
                    default:
                        DialogManager.showCustomToast(EnchashmentActivity.this,StateMsg);

                        break;
                }



            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Handles the three views wired by the binding class: the bank row opens
     * IdentityCheckActivity, "all" fills the field from the balance, and the submit button
     * validates the amount and calls postInfo.
     */
    @OnClick({R.id.enchashment_all, R.id.onLoginClickedsa, R.id.enchashment_selectbannk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enchashment_selectbannk:
                startActivity(IdentityCheckActivity.class);
                break;
            case R.id.enchashment_all:
                if (bean != null) {

                    setStatus(true,bean.Amount);

                }
                break;
            case R.id.onLoginClickedsa:
                // Submission needs a loaded balance whose IsOk is exactly "1"; otherwise only a
                // toast is shown.
                if (bean == null || !TextUtils.equals("1", bean.IsOk)) {
                    showToast("无法申请!");
                    break;
                }
                if (bean != null) {
                    String content = enchashmentClearEditText.getText().toString();
                    try {
                        // With a balance of 50, entering 30 calls postInfo with 30.0 and entering
                        // 60 shows the too-large toast. Empty text shows the fill-in toast
                        // instead.
                        if (!TextUtils.isEmpty(content)) {
                            int index = content.lastIndexOf("\\.");
                            double amount;
                            if (index != -1) {
                                content = content.substring(0, index);
                                amount = Double.parseDouble(content);
                            } else {
                                amount = Double.parseDouble(content);
                            }
                            // A balance below 2 is refused here, matching setData, which enables
                            // "all" from 2. An amount equal to the balance is accepted. Text
                            // that does not parse ends in the catch without a toast.
                            if (bean.Amount < 2) {
                                showToast("您的账号余额低于2元不支持提现哦!");
                            } else if (amount > bean.Amount) {
                                showToast("提现金额不能大于总金额哦!");

                            } else {
                                postInfo(amount);
                            }
                        } else {
                            showToast("请填写提现金额!");
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                break;
        }

    }
}
