/*
 * The second step of password recovery, which also sets a password when the "fromActivity" extra
 * is "SettingActivity". It reads the phone and SMS code passed by FindPassWordActivity and checks
 * that two password entries are 6–20 characters after trimming and equal before posting. The
 * recovery path sends username, password and SMSCode to /Account/FindPwd/ and returns result 100.
 * The settings path sends the user id and MD5 hashes to /Account/ModifyNewPwd and returns 10000.
 * Errors show in errorTxt, and mhandler hides them 1.5 s later; mhandler is cleared when the
 * screen ends.
 */
package com.pellemex.tab.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassWordNextActivity extends BaseAllTabAtivity {
    ClearEditText pwdEdt;
    CheckBox isshowPwdCk;
    ClearEditText NewPwdEdt;
    CheckBox isshowNewPwdCk;
    TextView errorTxt;
    TextView completeTxt;
    /**
     * Set once in initData from the intent extras; fromActivity picks the hints and the submit
     * path.
     */
    private String mPhone;
    private String mVerificationcode;
    private String fromActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.activity_find_pass_word_next);
        this.setTitle("设置密码");
        ButterKnife.bind(this);
        initData();
        initViews();
        initEvents();

    }

    private void initData() {
        // These keys match the extras FindPassWordActivity puts before starting this screen; a
        // missing extra leaves the field null.
        mPhone = getIntent().getStringExtra("phone");
        mVerificationcode = getIntent().getStringExtra("code");
        fromActivity = getIntent().getStringExtra("fromActivity");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The comparison is called on the constant, so a null fromActivity simply takes the
        // recovery path.
        if ("SettingActivity".equals(fromActivity)) {
            pwdEdt.setHint("请输入密码");
            NewPwdEdt.setHint("确认登录密码");
        }
        isshowPwdCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // When checked, the password shows as plain text; when unchecked, it is masked
                // again.
                pwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Moves the cursor to the end after the input type changes, so typing continues after
            // the existing text.
            pwdEdt.setSelection(pwdEdt.getText().length());
        });
        isshowNewPwdCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                NewPwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                NewPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            NewPwdEdt.setSelection(NewPwdEdt.getText().length());
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Taps on the complete view reach post at most once per 500 ms.
        RxView.clicks(completeTxt)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> post());
        pwdEdt.addTextChangedListener(watcher);
        NewPwdEdt.addTextChangedListener(watcher);
        // Releasing Enter in the confirm field submits; returning false leaves the key event to
        // normal handling.
        NewPwdEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                post();
            }
            return false;
        });
    }

    /**
     * Sends the complete view's id to post and ignores other ids.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_complete:
                post();
                break;
        }
    }

    private void post() {
        // Both paths run the same validation; only the request and the result code differ.
        if ("SettingActivity".equals(fromActivity)) {
            finishSetting();
        } else {
            postInfoPhone();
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
        // mhandler is null after releaseResources, so a late error is shown but not hidden
        // automatically. Removing message 1 first gives each new message a full 1500 ms.
        if (mhandler != null) {
            mhandler.removeMessages(1);
            mhandler.sendEmptyMessageDelayed(1, 1500);
        }
    }

    private void hideErrorText() {
        errorTxt.setVisibility(View.INVISIBLE);
    }

    public void postInfoPhone() {
        try {
            String pwd = pwdEdt.getText().toString().trim();
            // Length is measured after trim, so "  abc12  " counts as 5 characters and is
            // rejected; 6 to 20 characters pass.
            if (pwd.isEmpty() || pwd.length() < 6 || pwd.length() > 20) {
                showErrorText("请输入6-20位新密码~", pwdEdt);
                return;
            }
            String pwdTwo = NewPwdEdt.getText().toString().trim();
            if (pwdTwo.isEmpty() || pwdTwo.length() < 6 || pwdTwo.length() > 20) {
                showErrorText("请输入6-20位新登录密码~", NewPwdEdt);
                return;
            }
            // Each entry must pass the length range on its own before the two are compared, so a
            // mismatch is reported on the confirm field.
            if (!pwd.equals(pwdTwo)) {
                showErrorText("两次密码不一致~", NewPwdEdt);
                return;
            }
            hideErrorText();
            RequestParams params = new RequestParams();
            params.put("username", mPhone);
            // pwdTwo equals pwd at this point, and it is sent as typed, with only the trim
            // applied.
            params.put("password", pwdTwo);
            params.put("SMSCode", mVerificationcode);
            AsyncHttpRequestUtil.postUtils("/Account/FindPwd/", params,
                    new JsonHttpResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            try {
                                if (EditTxtUtils.isNull(response.toString())) {
                                    return;
                                }
                                // A missing "state", "returnCode" or "error" throws JSONException,
                                // which is only printed, and the screen stays as it is.
                                JSONObject state = response
                                        .getJSONObject("state");
                                String returnCode = state
                                        .getString("returnCode");
                                String error = state.getString("error");
                                switch (returnCode) {
                                    case "1":
                                        ToastUtils.showToast(mContext, "密码修改成功，请重新登录");
                                        // Result 100 is the code
                                        // FindPassWordActivity.onActivityResult checks for before
                                        // closing itself as well.
                                        setResult(100);
                                        finish();
                                        break;
                                    default:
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
                            // A network failure shows a toast and keeps the entered values so the
                            // user can retry.
                            showShortToast(R.string.register_networkerro);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void finishSetting() {
        try {
            String pwd = pwdEdt.getText().toString().trim();
            if (pwd.isEmpty() || pwd.length() < 6 || pwd.length() > 20) {
                showErrorText("请输入6-20位新密码~", pwdEdt);
                return;
            }
            String pwdTwo = NewPwdEdt.getText().toString().trim();
            if (pwdTwo.isEmpty() || pwdTwo.length() < 6 || pwdTwo.length() > 20) {
                showErrorText("请输入6-20位新登录密码~", NewPwdEdt);
                return;
            }
            if (!pwd.equals(pwdTwo)) {
                showErrorText("两次密码不一致~", NewPwdEdt);
                return;
            }
            hideErrorText();
            RequestParams params = new RequestParams();
            // The settings path identifies the user by getUserId_2 and does not send the phone or
            // the code.
            params.put("UserId", JpApplication.getInstance().getUserId_2());
            params.put("password", MD5.md5(pwd));
            // Because both entries were just found equal, password and npassword carry the same
            // MD5 hash.
            params.put("npassword", MD5.md5(pwdTwo));

            AsyncHttpRequestUtil.postUtils("/Account/ModifyNewPwd", params,
                    new JsonHttpResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            try {
                                if (EditTxtUtils.isNull(response.toString())) {
                                    return;
                                }
                                JSONObject state = response
                                        .getJSONObject("state");
                                String returnCode = state
                                        .getString("returnCode");
                                String error = state.getString("error");
                                switch (returnCode) {
                                    case "1":

                                        ToastUtils.showToast(mContext, "设置密码成功");
                                        // 10000 is the result code this path reports to whichever
                                        // screen started it.
                                        setResult(10000);
                                        finish();
                                        break;
                                    default:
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
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles only message 1, which hides the error text.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideErrorText();
                    break;
            }
        }
    };

    TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Changes only the background; post still does its own validation.
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(pwdEdt.getText()) && !TextUtils.isEmpty(NewPwdEdt.getText())) {
                completeTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
            } else {
                completeTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // onStop releases early when the screen is finishing, and onDestroy calls releaseResources
        // again, where the null check stops a second handler clear.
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
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }
}
