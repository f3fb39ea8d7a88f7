/*
 * Lets a user request an SMS code for a phone number, check that code with the server, and then
 * open FindPassWordNextActivity with the phone and code so a new password can be set. A tap on the
 * get-code view starts an HTTP request. A "1" reply starts a 60-second countdown driven by delayed
 * messages on mhandler, which also hides error text 1.5 s after it appears. The next view, or
 * Enter in the code field, validates both fields and posts them; on success the next screen is
 * opened for a result, and a result code of 100 from it closes this screen too.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.FormatManager;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassWordActivity extends BaseAllTabAtivity {
    /**
     * Seconds left in the resend countdown. The handler lowers it once per second and sets it back
     * to 60 when the countdown ends or the code check fails.
     */
    private int secondsLeft = 60;
    ClearEditText phoneNumEdt;
    ClearEditText verificationCodeEdt;
    TextView obtainVerificationCodeTxt;
    TextView errorTxt;
    TextView nextTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.activity_find_password);
        this.setTitle("找回密码");
        // Binding has to run before initViews and initEvents, because both read the view fields it
        // fills.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pre-fills the phone field from getUserName(), then colours the get-code view to match
        // whether that field is empty.
        phoneNumEdt.setText(getUserName());
        setObtainColor();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // RxView installs its own click listener on nextTxt, which replaces the one set during
        // binding because a view holds a single listener. Taps here therefore reach onClick at
        // most once per 500 ms.
        RxView.clicks(nextTxt)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onClick(nextTxt));
        phoneNumEdt.addTextChangedListener(watcher);
        verificationCodeEdt.addTextChangedListener(watcher);
        // Releasing Enter in the code field submits, the same as tapping the next view; returning
        // false lets the key event go on to normal handling.
        verificationCodeEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                findPassWord();
            }
            return false;
        });
    }

    /**
     * Only the look changes: an empty phone field picks the "red1" background and the _88EB5902
     * colour, and any text picks the other pair; the view stays clickable either way.
     */
    private void setObtainColor() {
        if (TextUtils.isEmpty(phoneNumEdt.getText())) {
            obtainVerificationCodeTxt.setBackgroundResource(R.drawable.identifying_code_background_red1);
            obtainVerificationCodeTxt.setTextColor(getResources().getColor(R.color._88EB5902));
        } else {
            obtainVerificationCodeTxt.setBackgroundResource(R.drawable.identifying_code_background_red);
            obtainVerificationCodeTxt.setTextColor(getResources().getColor(R.color._EB5902));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_obtain_verification_code:
                // An empty number, or one FormatManager.isMobileNO rejects, shakes the field and
                // shows a message, and no request is sent.
                if (TextUtils.isEmpty(phoneNumEdt.getText())
                        || !FormatManager.isMobileNO(phoneNumEdt.getText().toString())) {
                    showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
                    return;
                }
                hideErrorText();
                obtainCode(phoneNumEdt.getText().toString());
                // The request runs asynchronously, so this disable still comes before any callback
                // that re-enables the view; on success it stays disabled for the whole countdown.
                obtainVerificationCodeTxt.setEnabled(false);
                break;
            case R.id.txt_next:
                findPassWord();
                break;
        }
    }
    private void showErrorText(String text, EditText editText) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        editText.startAnimation(animation);
        showErrorText(text);
    }
    private void showErrorText(String text) {
        errorTxt.setText(text);
        errorTxt.setVisibility(View.VISIBLE);
        // After releaseResources mhandler is null, so a late call still shows the text but
        // schedules no auto-hide.
        if (mhandler == null) {
            return;
        }
        // Removing any pending hide first gives the newest message its full 1500 ms; otherwise an
        // older message's timer could hide it early.
        mhandler.removeMessages(1);
        mhandler.sendEmptyMessageDelayed(1, 1500);
    }
    private void hideErrorText() {
        errorTxt.setVisibility(View.INVISIBLE);
    }

    private void obtainCode(String phoneNum) {
        RequestParams params = new RequestParams();
        try {
            params.put("isForget", "1");
            params.put("phone", phoneNum);
            AsyncHttpRequestUtil.postUtils("/Account/GetPhoneCodeForget/", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    try {
                        if (EditTxtUtils.isNull(response.toString())) {
                            return;
                        }
                        // The reply must hold a "state" object with "returnCode" and "error"
                        // strings; a missing key throws JSONException, which the catch below
                        // handles by re-enabling the view.
                        JSONObject state = response.getJSONObject("state");
                        String returnCode = state.getString("returnCode");
                        String error = state.getString("error");
                        switch (returnCode) {
                            // "1" means the code was sent: a toast appears and the first countdown
                            // tick is posted for one second later. Any other code shows the
                            // server's error text and re-enables the view.
                            case "1":
                                showShortToast(R.string.register_sendoutcode);
                                if (mhandler != null) {
                                    mhandler.sendEmptyMessageDelayed(1000, 1000);
                                }
                                break;

                            default:
                                showErrorText(error);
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
                    // A network failure sets the label to the resend text and re-enables the view
                    // without starting a countdown.
                    obtainVerificationCodeTxt.setText(R.string.register_again_code);
                    obtainVerificationCodeTxt.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findPassWord() {
        String phoneNumE = phoneNumEdt.getText().toString();
        // Repeats the phone check from onClick, because Enter and the next view reach this method
        // directly.
        if (phoneNumE.isEmpty() || !FormatManager.isMobileNO(phoneNumE)) {
            showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
            return;
        }
        String editText = verificationCodeEdt.getText().toString();
        // The code must be exactly six characters, so "12345" or "1234567" is rejected before any
        // request is made.
        if (editText.isEmpty() || editText.length() != 6) {
            showErrorText("验证码错误，请重新输入~", verificationCodeEdt);
            return;
        }
        hideErrorText();
        Map<String, String> map = new ArrayMap<>();
        map.put("Username", phoneNumE);
        map.put("SMSCode", editText);
        VolleryJsonByRequest.requestPost(this, "/Account/CheckSMSCode", map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject jsonObject, String s, String state) {
                // s is the status the listener reports: "1" opens the next screen, and anything
                // else shows state as the error message.
                switch (s) {
                    case "1":
                        Intent intent = new Intent(FindPassWordActivity.this, FindPassWordNextActivity.class);
                        intent.putExtra("phone", phoneNumEdt.getText().toString());
                        intent.putExtra("code", verificationCodeEdt.getText().toString());
                        // Request code 100 is never checked later; onActivityResult looks only at
                        // the result code.
                        startActivityForResult(intent, 100);
                        break;
                    default:
                        showErrorText(state);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A Volley failure removes pending 1000 messages, which stops any running
                // countdown. It also puts secondsLeft back to 60 and re-enables the get-code view
                // with the resend label.
                if (mhandler != null) {
                    mhandler.removeMessages(1000);
                }
                secondsLeft = 60;
                obtainVerificationCodeTxt.setText(R.string.register_again_code);
                obtainVerificationCodeTxt.setEnabled(true);
            }
        });
    }

    // 1 hides the error text, 1000 ticks the resend countdown
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideErrorText();
                    break;
                case 1000:
                    // Starting from 60, the ticks show 59, 58 … 0 and each one reposts itself a
                    // second later. The tick after "0秒" finds secondsLeft at 0, restores the
                    // resend label, re-enables the view and resets the count to 60, about 61 s
                    // after the code was sent.
                    if (secondsLeft > 0) {
                        secondsLeft--;
                        obtainVerificationCodeTxt.setText(secondsLeft + "秒");
                        mhandler.sendEmptyMessageDelayed(1000, 1000);
                    } else {
                        obtainVerificationCodeTxt.setText(R.string.register_again_code);
                        obtainVerificationCodeTxt.setEnabled(true);
                        secondsLeft = 60;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FindPassWordNextActivity sets 100 after a successful reset; this screen then reports
        // 3000 to its own caller and closes, so both screens leave together.
        if (resultCode == 100) {
            this.setResult(3000);
            this.finish();
        }
    }

    TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only backgrounds change here; the next view stays clickable, and findPassWord does the
        // real validation.
        public void afterTextChanged(Editable editable) {
            setObtainColor();
            if (!TextUtils.isEmpty(phoneNumEdt.getText()) && !TextUtils.isEmpty(verificationCodeEdt.getText())) {
                nextTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
            } else {
                nextTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // onStop releases early when the screen is finishing, and onDestroy calls releaseResources
        // again; the null check makes that second call skip the handler.
        if (this.isFinishing()) {
            releaseResources();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
        Tools.hintKb(this);
        if (mhandler != null) {
            // Removing every message stops countdown ticks and hide timers from touching views
            // after the screen ends, and nulling the field makes the later null checks skip
            // scheduling.
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

}
