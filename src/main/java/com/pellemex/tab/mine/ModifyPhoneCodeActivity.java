/*
 * Screen that first confirms the user's current phone number. It shows the stored mobile number
 * masked, asks the server to send a code to it, and then passes whatever code the user typed to
 * ModifyPhoneActivity. Requesting a code disables the request button. A success reply starts a
 * handler-driven countdown that re-enables the button when it ends; an error reply or a failed
 * request re-enables it at once. Both buttons reach onClick through a 500 ms throttle. Leaving by
 * the title bar's left button or the back key hides the keyboard, sets result code 10000 and
 * finishes. onDestroy drops pending countdown messages so none reach the views after the screen is
 * gone.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
 * @Description: 修改手机
 */
public class ModifyPhoneCodeActivity extends BaseAllTabAtivity {

    TextView phoneNoticeTxt;
    /**
     * 验证码
     */
    ClearEditText verificationCodeEdt;
    /**
     * 获取验证码
     */
    TextView obtainVerificationCodeTxt;

    TextView mopdifyTxt;

    private String phone;

    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_modify_phone_code);
        ButterKnife.bind(this);
        setTitle("修改手机号");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The number read here is used both for the masked notice and as the "phone" parameter of
        // the code request.
        phone = JpApplication.getInstance().getPersionUser().Mobile;

        try {
            // Characters at indexes 3 to 6 become asterisks, e.g. "13812345678" shows as
            // "138****5678". A null number or one shorter than three characters throws, and the
            // catch shows the number unmasked.
            String other = new StringBuilder(phone).replace(3, 7, "****").toString();
            phoneNoticeTxt.setText("您已绑定手机号码" + other + "，请点击“获取验证码”");
        }catch (Exception e){
            phoneNoticeTxt.setText("您已绑定手机号码" + phone + "，请点击“获取验证码”");
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        verificationCodeEdt.requestFocus();
        // Showing the keyboard is delayed 200 ms after requestFocus, giving the field time to take
        // focus in the new window before the request is made.
        verificationCodeEdt.postDelayed(
                ()->{
                    imm.showSoftInput(verificationCodeEdt, InputMethodManager.SHOW_IMPLICIT);
                    },200);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Subscribing installs RxBinding's own click listener, which replaces the debounced
        // listener set when the views were bound. From then on, taps reach onClick only through
        // this 500 ms throttle.
        RxView.clicks(obtainVerificationCodeTxt)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(obtainVerificationCodeTxt));
        RxView.clicks(mopdifyTxt)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(mopdifyTxt));
        verificationCodeEdt.addTextChangedListener(watcher);
        // Enter triggers the confirm button once, on key release. Returning false still lets the
        // field handle the key itself.
        verificationCodeEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP){
                    mopdifyTxt.performClick();
                }
            }
            return false;
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_obtain_verification_code:  //验证码
                obtainCode();
                // The button stays disabled until the reply is an error, the request fails, or the
                // countdown reaches its end.
                obtainVerificationCodeTxt.setEnabled(false);
                break;
            case R.id.txt_mopdify:
                // Only checks that something was typed; the code is checked nowhere on this screen
                // and is handed to the next screen in the "code" extra. This screen then finishes,
                // so back from the next screen does not return here.
                if (!TextUtils.isEmpty(verificationCodeEdt.getText().toString())) {
                    Intent intent = new Intent(this, ModifyPhoneActivity.class);
                    intent.putExtra("code", verificationCodeEdt.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(this, "验证码错误");
                }
                break;
        }

    }

    //获取验证码
    private void obtainCode() {
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        AsyncHttpRequestUtil.postUtils("/Account/GetPhoneCodeChangeMobile/", params
                , new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        try {
                            // Returns early, leaving the button disabled, if the reply text is
                            // judged null or empty.
                            if (EditTxtUtils.isNull(response.toString())) {
                                return;
                            }
                            JSONObject stateData = response.getJSONObject("state");
                            // getString throws JSONException if "state", "returnCode" or "error"
                            // is missing. The catch then re-enables the button so the user can
                            // retry.
                            String returnCode = stateData.getString("returnCode");
                            String error = stateData.getString("error");
                            switch (returnCode) {
                                case "1":
                                    showShortToast(R.string.register_sendoutcode);
                                    // First countdown tick comes one second after the success
                                    // reply.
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
                    public void onFailure(Throwable e, JSONObject errorResponse) {
                        super.onFailure(e, errorResponse);
                        obtainVerificationCodeTxt.setText(R.string.register_again_code);
                        obtainVerificationCodeTxt.setEnabled(true);
                    }
                });

    }

    /**
     * Countdown seconds. Reset to 60 only when the countdown ends, so each run starts from 60.
     */
    private int secondsLeft = 60;

    /**
     * Created on the thread that builds the activity, so ticks run on the main looper and may
     * touch views. Each tick with what 1000 lowers the count and re-posts itself one second later.
     * Example: ticks show 59 down to 0 over 60 seconds; the 61st tick finds 0, restores the button
     * text, re-enables the button and resets the count.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                if (secondsLeft > 0) {
                    secondsLeft--;
                    obtainVerificationCodeTxt.setText(String.format(secondsLeft + "秒"));
                    mhandler.sendEmptyMessageDelayed(1000, 1000);
                } else {
                    obtainVerificationCodeTxt.setText(R.string.register_again_code);
                    obtainVerificationCodeTxt.setEnabled(true);
                    secondsLeft = 60;
                }
            }
        }
    };


    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Switches the confirm button's background to the empty-field look whenever the code
            // field is cleared, and back once any text is entered.
            if (TextUtils.isEmpty(verificationCodeEdt.getText())) {
                mopdifyTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            } else {
                mopdifyTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
            }
        }
    };

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);

        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event. Auto-repeat events from a held key, with
        // repeatCount above 0, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        Tools.hintKb(this);

        // Result code 10000 is returned to whichever screen started this one for a result.
        setResult(10000);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so the countdown cannot update
        // views after destroy.
        mhandler.removeCallbacksAndMessages(null);

        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
