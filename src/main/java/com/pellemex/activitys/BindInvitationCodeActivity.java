package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.FormatManager;
import com.pellemex.tools.utils.NeedCode;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写邀请码
 */

public class BindInvitationCodeActivity extends BaseAllTabAtivity {
    /**
     * These five views are package-visible so BindInvitationCodeActivity_ViewBinding can assign
     * them inside ButterKnife.bind; they are null until that call.
     */
    ClearEditText phoneNumEdt;

    ClearEditText verificationCodeEdt;

    TextView obtainVerificationCodeTxt;

    TextView errorTxt;

    TextView nextTxt;
    /**
     * Both come from the launching intent and become null if the extra is absent; parseJson
     * replaces userJson and forwards it with openid to the next screen.
     */
    private String openid = "";
    private String userJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_find_password);
        setTitle("确定信息");
        // Binding must follow addContentView so the views exist, and must precede initViews and
        // initEvents, which use nextTxt and the edit fields.
        ButterKnife.bind(this);
        initData();
        initViews();
        initEvents();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            openid = intent.getStringExtra("openid");
            userJson = intent.getStringExtra("userJson");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout is shared with the find-password screen, so only the label of the next button
        // is changed here.
        nextTxt.setText("完成");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Subscribing replaces the click listener the binding put on nextTxt, so its taps pass
        // through this throttle: only the first tap in each 500 ms window reaches onClick.
        RxView.clicks(nextTxt)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(nextTxt));
        // One watcher serves both fields, so an edit in either recomputes the button styles from
        // the current text of both.
        phoneNumEdt.addTextChangedListener(watcher);
        verificationCodeEdt.addTextChangedListener(watcher);
        // The code field submits on key-up only, so one Enter press gives one attempt; returning
        // false still lets the field handle the key.
        verificationCodeEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                bindIvityCode();
            }
            return false;
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_obtain_verification_code:
                if (TextUtils.isEmpty(phoneNumEdt.getText()) || !FormatManager.isMobileNO(phoneNumEdt.getText().toString())) {
                    showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
                    return;
                }
                hideErrorText();
                obtainCode(phoneNumEdt.getText().toString());
                // The button is disabled and the countdown starts before the server answers;
                // onSuccess with code "1" removes and reposts message 1000 so only one tick chain
                // runs, and onFailure cancels it.
                obtainVerificationCodeTxt.setEnabled(false);
                mhandler.sendEmptyMessageDelayed(1000, 1000);
                break;
            case R.id.txt_next:
                bindIvityCode();
                break;
        }
    }

    /**
     * The watcher only restyles the code and next buttons; it never enables or disables them, so
     * validation happens again on tap.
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
            if (TextUtils.isEmpty(phoneNumEdt.getText())) {
                obtainVerificationCodeTxt.setBackgroundResource(
                        R.drawable.identifying_code_background_red1);
                obtainVerificationCodeTxt.setTextColor(getResources().getColor(R.color._88EB5902));
            } else {
                obtainVerificationCodeTxt.setBackgroundResource(
                        R.drawable.identifying_code_background_red);
                obtainVerificationCodeTxt.setTextColor(getResources().getColor(R.color._EB5902));
            }

            if (TextUtils.isEmpty(phoneNumEdt.getText()) || TextUtils.isEmpty(
                    verificationCodeEdt.getText())) {
                nextTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            } else {
                nextTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
            }
        }
    };

    /**
     * 错误提示抖动
     *
     * @param message
     * @param edt
     */
    private void showErrorText(String message, EditText edt) {
        Animation mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        showErrorText(message);
        edt.startAnimation(mShakeAnimation);
    }

    /**
     * 显示错误提示，1.5秒后隐藏
     *
     * @param message
     */
    private void showErrorText(String message) {
        errorTxt.setText(message);
        errorTxt.setVisibility(View.VISIBLE);
        // Removing a pending hide first restarts the window: a second error shown 1.0 s after the
        // first stays until 2.5 s instead of vanishing at 1.5 s.
        mhandler.removeMessages(1);
        mhandler.sendEmptyMessageDelayed(1, 1500);
    }

    private void hideErrorText() {
        errorTxt.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by the countdown ticks and onFailure, which both reset it to 60 when the button
     * becomes usable again.
     */
    private int secondsLeft = 60;
    /**
     * Message 1000 is a countdown tick and message 1 hides the error line; both run on the thread
     * that created the activity.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {
                    // Starting at 60, the first tick shows "59秒"; the tick that shows "0秒" still
                    // reposts, and the next one restores the label, so a full run lasts about 61
                    // seconds.
                    if (secondsLeft > 0) {
                        secondsLeft--;
                        obtainVerificationCodeTxt.setText(secondsLeft + "秒");
                        // Each tick reposts itself. The chain ends only when secondsLeft reaches 0 or
                        // destroy clears the queue.
                        mhandler.sendEmptyMessageDelayed(1000, 1000);
                    } else {
                        obtainVerificationCodeTxt.setText(R.string.register_again_code);
                        obtainVerificationCodeTxt.setEnabled(true);
                        secondsLeft = 60;
                    }
                }
                break;
                case 1:
                    hideErrorText();
                    break;
            }
        }
    };

    /**
     * 获取手机的验证码
     *
     * @param phoneNumber
     */
    private void obtainCode(final String phoneNumber) {
        try {
            RequestParams params = new RequestParams();
            params.put("Mobile", phoneNumber);
            params.put("v", "142");
            AsyncHttpRequestUtil.postUtils("/Account/GetPhoneCodeForBind", params,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            super.onSuccess(json);
                            Log.d("res", json.toString());
                            try {
                                // An empty body ends the handling here, leaving the countdown from
                                // onClick running.
                                if (EditTxtUtils.isNull(json.toString())) {
                                    return;
                                }
                                // After release the handler is null, so a reply that arrives once
                                // the activity is stopping is dropped.
                                if (mhandler == null) {
                                    return;
                                }
                                JSONObject jsonState = json.getJSONObject("state");
                                String code = jsonState.getString("returnCode");
                                String error = jsonState.getString("error");
                                // Only "1" and "0" are handled; any other returnCode does nothing
                                // here.
                                switch (code) {
                                    // 成功发送验证码 1
                                    case "1":
                                        showShortToast(R.string.register_sendoutcode);
                                        // keep a single countdown running
                                        mhandler.removeMessages(1000);
                                        mhandler.sendEmptyMessageDelayed(1000,
                                                1000);
                                        obtainVerificationCodeTxt.setEnabled(false);
                                        break;
                                    case "0":
                                        showErrorText(error);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, JSONObject errorResponse) {
                            super.onFailure(e, errorResponse);
                            showShortToast(R.string.register_networkerro);
                            if (mhandler != null) {
                                mhandler.removeMessages(1000);
                            }
                            // Resetting the counter and re-enabling the button lets the user retry
                            // at once after a network failure.
                            secondsLeft = 60;
                            obtainVerificationCodeTxt.setText(R.string.register_again_code);
                            obtainVerificationCodeTxt.setEnabled(true);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void bindIvityCode() {
        // When checkUserId returns true the submit does nothing at all.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }
        if (phoneNumEdt.getText().toString().isEmpty() || !FormatManager.isMobileNO(
                phoneNumEdt.getText().toString())) {
            showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
            return;
        }
        // The code must be exactly 6 characters; a 5- or 7-character entry shows the error and
        // shakes the field.
        if (verificationCodeEdt.getText().toString().isEmpty() || verificationCodeEdt.getText()
                .toString().length() != 6) {
            showErrorText("验证码错误，请重新输入~", verificationCodeEdt);
            return;
        }
        hideErrorText();
        HashMap<String, String> map = new HashMap<>();
        map.put("Userid", JpApplication.getInstance().getUserId_2());
        map.put("Mobile", phoneNumEdt.getText().toString());
        map.put("Code", verificationCodeEdt.getText().toString());
        VolleryJsonObjectRequest.requestPost(this, "/Account/BindMobile", map,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String code) {
                        Log.d("response", response.toString());
                        try {
                            // Each early exit dismisses the dialog through DialogManager.DissMiss
                            // before returning.
                            if (EditTxtUtils.isNull(response.toString())) {
                                DialogManager.DissMiss();
                                return;
                            }
                            JSONObject jsonObject = response.getJSONObject("state");
                            if (jsonObject == null) {
                                DialogManager.DissMiss();
                                return;
                            }
                            if (code == null) {
                                DialogManager.DissMiss();
                                return;
                            }

                            // "1" goes straight to parseJson, "2" first shows a toast, and any
                            // other code shows state.error when the server sent one.
                            switch (code) {
                                case "1":
                                    parseJson(response, code);
                                    break;
                                case "2":
                                    showToast("绑定成功");
                                    parseJson(response, code);
                                    break;
                                default:
                                    if (jsonObject.has("error")) {
                                        String error = jsonObject.getString("error");
                                        showErrorText(error);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // A network failure only shows a toast; the fields keep their input for
                        // another attempt.
                        showToast(R.string.no_network);
                    }
                });
    }

    /**
     * For code "2" the server's user replaces userJson; otherwise only Mobile is copied into the
     * user parsed from the existing userJson, whose other fields, including rsShopId, are kept.
     */
    private void parseJson(JSONObject response, String code) {
        try {
            JSONObject jsonObject = response.getJSONObject("data");
            Gson gson = new Gson();
            PersionUser user = gson.fromJson(jsonObject.toString(), PersionUser.class);
            String shopID;
            if ("2".equals(code)) {
                this.userJson = gson.toJson(user);
                shopID = user.rsShopId;
            } else {
                PersionUser user1 = gson.fromJson(userJson, PersionUser.class);
                user1.Mobile = user.Mobile;
                this.userJson = gson.toJson(user1);
                shopID = user1.rsShopId;
            }
            // Both values are read before the image request; if either is missing, getString
            // throws and the catch below ends parseJson with no navigation.
            String tempShopId = jsonObject.getString("ShopId");
            String tempLoginName = jsonObject.getString("reLoginName");

            // When requestImg succeeds and the shop id is empty, DetermineInformationActivity is
            // opened; otherwise the code decides. For example, code "1" with an empty shop id and
            // a failed request goes to MainActivity.
            new NeedCode().requestImg(mActivity, isSuccess -> {
                if (isSuccess && TextUtils.isEmpty(shopID)) {
                    Intent intent = new Intent(
                            mActivity, DetermineInformationActivity.class);
                    intent.putExtra("openid", this.openid);
                    intent.putExtra("userJson", userJson);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                } else {
                    switch (code) {
                        case "1": {
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }
                        break;
                        case "2": {
                            // For code "2", preferences are saved only when openid is present; the
                            // user, temp login name and temp shop id are then stored in
                            // JpApplication before MainActivity opens.
                            if (openid != null) {
                                saveSharePreferences(openid, "", this.userJson, null, false);
                            }
                            JpApplication.getInstance().setUser(user);
                            JpApplication.getInstance().setTempLoginName(tempLoginName);
                            JpApplication.getInstance().setTempShopId(tempShopId);
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }
                        break;
                        // parseJson is only called with "1" or "2", so this branch is not reached.
                        default:
                    }
                }
            });
        } catch (JSONException ignored) {

        }
    }

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        startActivity(WeiChatLoginActivity.class);
        finish();
        quitLogin(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled; quitLogin is skipped if already
        // finishing, and true consumes the key. Every other key returns false without calling
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!isFinishing()) {
                quitLogin(true);
            }
            startActivity(WeiChatLoginActivity.class);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing in onStop when finishing clears pending ticks earlier; the second call from
        // onDestroy finds mhandler null and does nothing.
        if (this.isFinishing()) {
            release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Hides the keyboard, drops every queued tick and hide message, then nulls mhandler so the
     * network callbacks can tell the screen is gone.
     */
    private void release() {
        Tools.hintKb(this);
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }
}
