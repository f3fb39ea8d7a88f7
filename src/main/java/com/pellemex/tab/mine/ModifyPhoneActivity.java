/*
 * Changes the account's mobile number: the user types a new number, requests an SMS code for it,
 * and submits that code together with an earlier code the caller passes in the intent extra
 * "code". Despite its name, newPwdEdt holds the new number; it is sent as "phone" when asking for
 * a code and as "mobile" on submit. The resend button, its mhandler countdown, keyboard handling
 * and exit path work as in the password screen. On success the number is written to the in-memory
 * user and passed to saveUserName before the screen closes with result 10000.
 */
package com.pellemex.tab.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields without a modifier are filled when ButterKnife.bind runs in onCreate and are null before
 * that.
 */
public class ModifyPhoneActivity extends BaseAllTabAtivity {
    ClearEditText newPwdEdt;
    ClearEditText verificationCodeEdt;
    TextView obtainVerificationCodeTxt;
    TextView mopdifyTxt;

    /**
     * Countdown seconds for the resend button, decremented by mhandler and reset to 60 at zero.
     */
    private int secondsLeft = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_modify_phone);
        ButterKnife.bind(this);

        setTitle("修改手机号");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus starts on the new-number field, and the keyboard is requested 200 ms later, after
        // onCreate has returned.
        newPwdEdt.requestFocus();
        newPwdEdt.postDelayed(() -> {
            imm.showSoftInput(newPwdEdt, 1);
        }, 200);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // These Rx listeners replace the click listeners set during binding; only the first click
        // in each 500 ms window reaches onClick.
        RxView.clicks(obtainVerificationCodeTxt).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(obtainVerificationCodeTxt));
        RxView.clicks(mopdifyTxt).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(mopdifyTxt));
        newPwdEdt.addTextChangedListener(watcher);
        verificationCodeEdt.addTextChangedListener(watcher);
        // Enter on the code field submits; returning false still lets the field handle the key.
        verificationCodeEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                requestModify();
            }
            return false;
        });
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_obtain_verification_code:
                // Only length is checked, after trimming, so any 11 characters pass. The request
                // itself sends the trimmed text.
                if (newPwdEdt.getText().toString().trim().length() == 11){
                    // A code is requested only after the length check passes; the button stays
                    // disabled until an error callback or the countdown's end turns it back on.
                    obtainCode();
                    obtainVerificationCodeTxt.setEnabled(false);
                }else {
                    ToastUtils.showToast(this, "手机号错误");
                }
                break;
            case R.id.txt_mopdify:
                requestModify();
                break;
        }
    }

    /**
     * Restyles the submit button only, active when both the number and code fields are non-empty;
     * requestModify still does the real checks.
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
            if (!TextUtils.isEmpty(verificationCodeEdt.getText()) && !TextUtils.isEmpty(newPwdEdt.getText())) {
                mopdifyTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
            } else {
                mopdifyTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            }
        }
    };
    private InputMethodManager imm;
    // Counts the resend button down once per second
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1000 is handled; a successful send leaves the button disabled for about
            // 61 seconds, ending with "0秒" before the resend text returns.
            if (msg.what == 1000) {
                if (secondsLeft > 0) {
                    secondsLeft--;
                    obtainVerificationCodeTxt.setText(secondsLeft + "秒");
                    mhandler.sendEmptyMessageDelayed(1000, 1000);
                } else {
                    obtainVerificationCodeTxt.setText(R.string.register_again_code);
                    obtainVerificationCodeTxt.setEnabled(true);
                    secondsLeft = 60;
                }
            }
        }
    };

    /**
     * Sends the trimmed field text as "phone" to the change-mobile code endpoint and nothing else.
     */
    private void obtainCode(){
        RequestParams params = new RequestParams();
        params.put("phone",newPwdEdt.getText().toString().trim());
        AsyncHttpRequestUtil.postUtils("/Account/GetPhoneCodeChangeMobile/",params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    if (EditTxtUtils.isNull(response.toString())) {
                        return;
                    }
                    // The reply must hold state.returnCode and state.error; a missing key throws
                    // JSONException, which re-enables the button.
                    JSONObject jsonObject = response.getJSONObject("state");
                    String returnCode = jsonObject.getString("returnCode");
                    String error = jsonObject.getString("error");
                    switch (returnCode) {
                        case "1":
                            showShortToast(R.string.register_sendoutcode);
                            mhandler.sendEmptyMessageDelayed(1000, 1000);
                            break;
                        default:
                            showShortToast(error);
                            obtainVerificationCodeTxt.setEnabled(true);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    obtainVerificationCodeTxt.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                super.onFailure(throwable, errorResponse);
                // On failure the button shows the resend text and is usable again at once.
                obtainVerificationCodeTxt.setText(R.string.register_again_code);
                obtainVerificationCodeTxt.setEnabled(true);
            }
        });
    }

    private void showErrorText(String text, EditText editText) {
        ToastUtils.showToast(this, text);
        editText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    private void requestModify(){
        String account = newPwdEdt.getText().toString().trim();
        // The number must be 11 characters after trimming, the same test as the code request; 10
        // or 12 characters stop here with a shake on that field.
        if (account.length() != 11) {
            showErrorText("手机号错误，请重新输入~", newPwdEdt);
            return;
        }

        String vertycode = verificationCodeEdt.getText().toString().trim();
        // Any non-empty code passes here; unlike the password screen there is no length check, so
        // the server decides.
        if (vertycode.isEmpty()) {
            showErrorText("请输入验证码~", verificationCodeEdt);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile",account);
        params.put("smscode",vertycode);
        // oldsmscode comes from the starting intent's "code" extra; getStringExtra returns null
        // when the caller did not supply it.
        params.put("oldsmscode", getIntent().getStringExtra("code"));
        // userid and shopId are read from the application object at the moment of submit.
        params.put("userid", JpApplication.getInstance().getUserId_2());
        params.put("shopId", JpApplication.getInstance().getShopId());
        AsyncHttpRequestUtil.postUtils("/Account/ModifyNewMobile", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    if (EditTxtUtils.isNull(response.toString())) {
                        return;
                    }
                    JSONObject jsonObject = response.getJSONObject("state");
                    String returnCode = jsonObject.getString("returnCode");
                    String error = jsonObject.getString("error");
                    switch (returnCode) {
                        case "1":
                            // account is the trimmed number checked above; the in-memory user is
                            // updated only when one exists, while saveUserName always gets the new
                            // number.
                            if (JpApplication.getInstance().getUser_2()!=null) {
                                JpApplication.getInstance().getUser_2().Mobile = account;
                            }
                            saveUserName(account);
                            showShortToast(error);
                            // The server's error field carries the success message here too, and
                            // the screen then closes with result 10000.
                            finishActivity();
                            break;
                        default:
                            showShortToast(error);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                super.onFailure(throwable, errorResponse);
                showShortToast(R.string.register_networkerro);
            }
        });
    }

    @Override
    public void onLeftClicked(View view) {
        super.onLeftClicked(view);
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled and consumed here; held-key repeats fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard and finishes with result 10000; every exit calls it, so the result code
     * is the same for success and cancel.
     */
    private void finishActivity() {
        Tools.hintKb(this);
        setResult(10000);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so no tick runs after the screen is destroyed, then
        // hides the keyboard if a focused view has a window token.
        mhandler.removeCallbacksAndMessages(null);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
