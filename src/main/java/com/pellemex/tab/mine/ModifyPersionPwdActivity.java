/*
 * Lets a signed-in user reset their password with an SMS code sent to the phone number stored on
 * the application's current user. initViews reads that number and shows it masked, and initEvents
 * wires the buttons, both fields and the Enter key; onClick then routes to obtainCode or
 * requestModify. obtainCode disables the resend button, and when the server's state.returnCode is
 * "1" it starts the mhandler countdown that later re-enables the button. requestModify checks the
 * code and the new password locally before posting them with the same phone. Back, the title-bar
 * button and a successful change all leave through finishActivity.
 */
package com.pellemex.tab.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
 * Fields without a modifier are filled by the binding class in the same package when
 * ButterKnife.bind runs, so they are null until onCreate has bound them.
 */
public class ModifyPersionPwdActivity extends BaseAllTabAtivity {
    TextView phoneNoticeTxt;
    ClearEditText verificationCodeEdt;
    TextView obtainVerificationCodeTxt;
    ClearEditText newPwdEdt;
    CheckBox isshowPwdCk;
    TextView mopdifyTxt;

    /**
     * Seconds left in the resend countdown; mhandler decrements it once per tick and puts it back
     * to 60 at zero, so each successful code request counts down from 60.
     */
    private int secondsLeft = 60;

    /**
     * Read once in initViews and sent by both requests, so nothing typed on this screen changes
     * which number receives the code.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_modifypwd);
        // Binding must follow addContentView, because the views are looked up in the window;
        // initViews and initEvents rely on the bound fields being set.
        ButterKnife.bind(this);

        setTitle("修改密码");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        phone = JpApplication.getInstance().getUser_2().Mobile;
        try {
            // replace(3,7) swaps the characters at indices 3 to 6 for four asterisks, so an
            // 11-digit number shows its first three and last four digits; a null phone, or one
            // shorter than three characters, makes the builder throw and the catch shows it
            // unmasked.
            StringBuilder builder=new StringBuilder(phone).replace(3,7,"****");
            phoneNoticeTxt.setText("您已绑定手机号码"+builder+"，请点击“获取验证码”");
        }catch (Exception e){
            phoneNoticeTxt.setText("您已绑定手机号码"+phone+"，请点击“获取验证码”");
        }
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        verificationCodeEdt.requestFocus();
        // Posted 200 ms later instead of called directly, so the keyboard request runs after
        // onCreate has returned; flag 1 is SHOW_IMPLICIT.
        verificationCodeEdt.postDelayed(() -> {
            imm.showSoftInput(verificationCodeEdt, 1);
        }, 200);
        isshowPwdCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text.
            newPwdEdt.setSelection(newPwdEdt.getText().length());
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // RxView.clicks sets its own click listener, which replaces the one attached during
        // binding, so clicks reach onClick through this path; throttleFirst passes only the first
        // click in each 500 ms window.
        RxView.clicks(obtainVerificationCodeTxt).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(obtainVerificationCodeTxt));
        RxView.clicks(mopdifyTxt).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(mopdifyTxt));
        // One watcher on both fields, so the submit button's look is recomputed whenever either of
        // them changes.
        verificationCodeEdt.addTextChangedListener(watcher);
        newPwdEdt.addTextChangedListener(watcher);
        // Enter on key-up submits as if the button were tapped; returning false leaves the key to
        // the field's normal handling as well.
        newPwdEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                requestModify();
            }
            return false;
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_obtain_verification_code:
                obtainCode();
                // Disabled as soon as the request is sent so repeat taps cannot ask for more
                // codes; obtainCode's error paths or the end of the countdown turn it back on.
                obtainVerificationCodeTxt.setEnabled(false);
                break;
            case R.id.txt_mopdify:
                requestModify();
                break;
        }
    }

    private void obtainCode() {
        try {
            RequestParams params = new RequestParams();
            params.put("isForget", "1");
            params.put("phone", phone);
            AsyncHttpRequestUtil.postUtils("/Account/GetPhoneCodeForget/", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    try {
                        if (EditTxtUtils.isNull(response.toString())) {
                            return;
                        }
                        // The reply is read as state.returnCode and state.error; getString throws
                        // JSONException when either key is missing, which lands in the catch and
                        // re-enables the button.
                        JSONObject jsonObject = response.getJSONObject("state");
                        String returnCode = jsonObject.getString("returnCode");
                        String error = jsonObject.getString("error");
                        switch (returnCode) {
                            case "1":
                                showShortToast(R.string.register_sendoutcode);
                                // Starts the countdown with message 1000 after one second;
                                // mhandler keeps re-posting it until secondsLeft reaches zero.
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
                    // On a network or HTTP failure the button shows the resend text and is usable
                    // again at once, with no countdown.
                    obtainVerificationCodeTxt.setText(R.string.register_again_code);
                    obtainVerificationCodeTxt.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts the message and shakes the given field so the user sees which input failed.
     */
    private void showErrorText(String text, EditText editText) {
        ToastUtils.showToast(this, text);
        editText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    private void requestModify() {
        try {
            String vertycode = verificationCodeEdt.getText().toString().trim();
            // The code must be exactly six characters after trimming; for example "12345" or
            // "1234567" are rejected before any request.
            if (vertycode.isEmpty() || vertycode.length() != 6) {
                showErrorText("验证码错误，请重新输入~", verificationCodeEdt);
                return;
            }
            String modifyPwd = newPwdEdt.getText().toString().trim();
            // The new password must be 6 to 20 characters after trimming, and the trimmed text is
            // what is sent, so " abcdef " goes out as "abcdef".
            if (modifyPwd.isEmpty() || modifyPwd.length() < 6 || modifyPwd.length() > 20) {
                showErrorText("请输入6-20位新密码~", newPwdEdt);
                return;
            }

            RequestParams params = new RequestParams();
            params.put("username", phone);
            params.put("password", modifyPwd);
            params.put("SMSCode", vertycode);
            AsyncHttpRequestUtil.postUtils("/Account/FindPwd/", params, new JsonHttpResponseHandler() {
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
                                showShortToast(error);
                                // On success the server's error field carries the message shown,
                                // and the screen closes.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLeftClicked(View view) {
        super.onLeftClicked(view);
        // The title-bar back button uses the same exit as a successful change.
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled here; returning true consumes it
        // so default back handling does not also run, and held-key repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard, sets result 10000 and finishes; every exit calls it, so the caller gets
     * 10000 whether or not the password was changed.
     */
    private void finishActivity() {
        Tools.hintKb(this);
        setResult(10000);
        finish();
    }

    /**
     * Changes only the submit button's background, active when both the code and password fields
     * are non-empty; it never enables or disables the button, so requestModify still validates.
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
    /**
     * Set in initViews; used by the delayed keyboard request and by onDestroy to hide the
     * keyboard.
     */
    private InputMethodManager imm;
    // Counts the resend button down once per second
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1000 is handled. From 60, the tick one second after a successful send
            // shows "59秒", the tick at 60 s shows "0秒", and the tick at 61 s restores the resend
            // text, enables the button and resets to 60.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so no tick touches the views of this finished
        // screen.
        mhandler.removeCallbacksAndMessages(null);
        View focus = getCurrentFocus();
        // The keyboard is hidden only when a focused view exists to supply a window token.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
