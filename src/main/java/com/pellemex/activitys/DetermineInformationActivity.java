/*
 * Lets a user confirm a shop invitation code. It reads openid, a serialized user and pageType from
 * the launching intent, then posts the trimmed code with the current user id to
 * /Account/ChangeShopCode. On success it copies the shop fields from the reply into the user,
 * saves and installs that user app-wide, and opens MainActivity. On failure it shows the server's
 * error for 1.5 seconds via a handler message. Leaving by the back key or the title-bar left
 * button logs out and returns to a login screen, and the handler is cleared once the activity
 * finishes.
 */
package com.pellemex.activitys;

import android.annotation.SuppressLint;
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
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 绑定邀请码
 */

public class DetermineInformationActivity extends BaseAllTabAtivity {
    ClearEditText invitationCodeEdt;
    TextView errorTxt;
    TextView completeTxt;
    /**
     * initData replaces these empty defaults with intent extras, which are null whenever an extra
     * is absent.
     */
    private String openid = "";
    private String userJson = "";
    private String pageType = "";

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideErrorText();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bind_invitation_code);
        ButterKnife.bind(this);

        setTitle("确定信息");
        // initData runs before initEvents, so pageType and userJson are set before any click or
        // back press can use them.
        initData();
        initViews();
        initEvents();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            openid = intent.getStringExtra("openid");
            userJson = intent.getStringExtra("userJson");
            pageType = intent.getStringExtra("pageType");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // throttleFirst passes the first click and ignores any others within 500 ms, so a double
        // tap sends one request.
        RxView.clicks(completeTxt).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> bindInvitationCode());

        invitationCodeEdt.addTextChangedListener(watcher);
        // Pressing Enter submits on key release. Returning false lets the event continue to the
        // field's own handling.
        invitationCodeEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                bindInvitationCode();
            }
            return false;
        });
    }

    /**
     * The binding class attaches this to txt_complete.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_complete://绑定邀请码
                bindInvitationCode();
                break;
            default:
                break;
        }
    }

    /**
     * 显示错误信息
     *
     * @param s
     */
    private void showErrorText(String s, EditText editText) {
        // Shakes the field that failed, in addition to showing the text.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        showErrorText(s);
        editText.startAnimation(shake);
    }

    private void showErrorText(String s) {
        errorTxt.setText(s);
        errorTxt.setVisibility(View.VISIBLE);
        // Dropping any pending hide first restarts the 1.5 s timer, so an error shown 1 s after
        // another still stays for the full 1.5 s.
        mhandler.removeMessages(1);
        mhandler.sendEmptyMessageDelayed(1, 1500L);
    }

    private void hideErrorText() {
        errorTxt.setVisibility(View.INVISIBLE);
    }

    /**
     * @Title: bindInvitationCode
     * @Description: 绑定邀请码
     * @return: void
     */
    private void bindInvitationCode() {

        // Stops here when checkUserId returns true; this method shows no message in that case.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }

        // Input of only spaces counts as empty and is rejected before any request is sent.
        if (invitationCodeEdt.getText().toString().trim().isEmpty()) {
            showErrorText("请输入邀请码~", invitationCodeEdt);
            return;
        }

        // Clears any error still showing from an earlier attempt.
        hideErrorText();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Userid", JpApplication.getInstance().getUserId_2());
        // The invitation code is sent in the LoginName parameter.
        params.put("LoginName", invitationCodeEdt.getText().toString().trim());

        VolleryJsonObjectRequest.requestPost(this, "/Account/ChangeShopCode", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String resultCode) {
                Log.d("res", response.toString());
                try {
                    // Each early return dismisses the dialog. getJSONObject throws when state is
                    // absent, and the catch below absorbs that.
                    if (EditTxtUtils.isNull(response.toString())) {
                        DialogManager.DissMiss();
                        return;
                    }
                    JSONObject state = response.getJSONObject("state");
                    if (state == null) {
                        DialogManager.DissMiss();
                        return;
                    }
                    if (resultCode == null) {
                        DialogManager.DissMiss();
                        return;
                    }
                    // Only resultCode "1" maps to code 0 (success); every other value falls to the
                    // error branch.
                    int code = -1;
                    switch (resultCode) {
                        case "1":
                            code = 0;
                            break;
                        default:
                            break;
                    }

                    switch (code) {
                        case 0:
                            showToast("绑定成功");
                            JSONObject data = response.getJSONObject("data");
                            if (data != null) {
                                Gson gson = new Gson();
                                // The reply supplies the shop fields; the user parsed from
                                // userJson keeps everything else, with only reLoginName, rsShopId
                                // and ShopCode overwritten.
                                PersionUser persionUser = gson.fromJson(data.toString(), PersionUser.class);
                                PersionUser user = gson.fromJson(userJson, PersionUser.class);
                                user.reLoginName = persionUser.LoginName;
                                user.rsShopId = persionUser.ShopId;
                                user.ShopCode = persionUser.ShopCode;
                                //将user对象转成string
                                userJson = gson.toJson(user);
                                // Saving needs openid. When the intent carried none, the merged
                                // user reaches JpApplication but is not passed to
                                // saveSharePreferences.
                                if (openid != null) {
                                    saveSharePreferences(openid, "", userJson, null, false);
                                }
                                JpApplication.getInstance().setTempLoginName(user.LoginName);
                                JpApplication.getInstance().setTempShopId(user.ShopId);
                                JpApplication.getInstance().setUser(user);
                                invitationCodeEdt.setText(user.LoginName);
                            }
                            startActivity(new Intent(DetermineInformationActivity.this, MainActivity.class));
                            // finish removes this screen, so going back from MainActivity does not
                            // return here.
                            finish();
                            break;
                        default:
                            // Shows the server's error text without the shake. Nothing is shown
                            // when state has no "error" key.
                            if (state.has("error")) {
                                showErrorText(state.getString("error"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, leaving the screen as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // A network failure shows only a toast and leaves the error line untouched.
                showToast(R.string.no_network);
            }
        });
    }

    //监听输入框
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the raw text, so spaces alone switch to the active background even though
            // submitting still rejects them.
            if (TextUtils.isEmpty(invitationCodeEdt.getText())) {
                completeTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            } else {
                completeTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Releases early when finishing. releaseResources runs again in onDestroy, and the mhandler null
        // check makes that second call do nothing to the handler.
        if (isFinishing()) {
            releaseResources();
        }
    }

    @Override
    public void onLeftClicked(View view) {
        super.onLeftClicked(view);
        StartLogin();
    }

    /**
     * 按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event, which it consumes so the default back handling does
        // not run. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            StartLogin();
            return true;
        } else {
            return false;
        }
    }

    //跳转登录页面
    private void StartLogin() {
        // Logs out before navigating away.
        quitLogin(true);
        // The constant-first equals also works when pageType is null. The PwdLogin case passes
        // loginType 1 to the login screen.
        if ("PwdLogin".equals(pageType)) {
            Intent intent1 = new Intent(this, WeiChatLoginActivity.class);
            intent1.putExtra("loginType", 1);
            startActivity(intent1);
        } else {
            startActivity(WeiChatLoginActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        Tools.hintKb(DetermineInformationActivity.this);
        if (mhandler != null) {
            // A null token removes every pending message and callback, including a queued hide.
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }
}
