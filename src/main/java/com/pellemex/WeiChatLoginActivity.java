/*
 * Drives the phone login screen, which switches between verification-code login (loginType 0) and
 * password login (loginType 1) and also offers WeChat login through the UMeng share API. Field
 * edits refresh the button styling through one shared TextWatcher. The obtain-code button starts a
 * 60-second countdown run by mhandler, which also hides error text after a delay. Each login
 * request sets the isCommit flag to block repeat submissions until the server answers. On success,
 * the user data is parsed off the main thread, handed to NeedCode, saved, and the screen either
 * opens DetermineInformationActivity or leaves.
 */
package com.pellemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.activitys.DetermineInformationActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.base.JpShareferenceCache;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.FindPassWordActivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.statics.HttpUrlUtils;
import com.pellemex.tools.utils.FormatManager;
import com.pellemex.tools.utils.NeedCode;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.presenter.LoginPresenter;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeiChatLoginActivity extends BaseAllTabAtivity {
    @BindView(R.id.llayout_root)
    LinearLayout llayout_root;
    @BindView(R.id.txt_code_login)
    AppCompatTextView codeLoginTxt;
    @BindView(R.id.txt_phone_num_edt)
    ClearEditText phoneNumEdt;
    @BindView(R.id.pwd_rlayout)
    RelativeLayout PwdEdtRlayout;
    @BindView(R.id.pwd_edt)
    ClearEditText PwdEdt;
    @BindView(R.id.rv_verificationCode)
    RelativeLayout obtainVerificationCodeRlayout; //获取验证码rl
    @BindView(R.id.txt_obtain_verification_code)
    AppCompatTextView obtainVerificationCodeTxt; //获取验证码
    @BindView(R.id.txt_verification_code_edt)
    ClearEditText verificationCodeEdt;  //验证码
    @BindView(R.id.cb_ispwd)
    CheckBox isshowPwdCk;

    @BindView(R.id.txt_error)
    AppCompatTextView errorTxt;
    @BindView(R.id.btn_fast_login)
    AppCompatButton fastLoginTxt; //登录
    @BindView(R.id.txt_code_notice)
    AppCompatTextView codeNoticeTxt;  //获取验证码提示txt
    @BindView(R.id.txt_pwd_login)
    AppCompatTextView pwdLoginTxt;

    /**
     * Receives activity results in onActivityResult; releaseResources sets it to null.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Holds the "isBackGoStartPage" extra; startMainActivity only finishes when it equals that
     * same string, and otherwise opens MainActivity.
     */
    private String isBackGoStartPage;
    /**
     * Read from the "loginType" extra, defaulting to 0. The two text links change it later, and
     * setLoginTypeUI and setLoginBtnUI branch on it.
     */
    private int loginType;  // 0 免密登录  1密码登录
    /**
     * Submission gate: true when idle, set false when a login request is sent, and set back to
     * true in both onSuccess and onFail. Enter-key and button presses made while a request is in
     * flight return at once.
     */
    private boolean isCommit;

    /**
     * Subscriptions for the two background parse jobs; releaseResources keeps them so it can
     * unsubscribe them if the screen ends first.
     */
    private Subscription mParseCode, mParsePwd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(WeiChatLoginActivity.this, 0);
        SystemBarHelper.setLightStatusBar(WeiChatLoginActivity.this, true);
        // The layout must be added before ButterKnife.bind, or the @BindView fields would find no
        // views. initData must run before initViews because setLoginTypeUI reads loginType.
        addContentView(R.layout.activity_wei_chat_login);
        mTopView.hideActionBar();
        ButterKnife.bind(this);
        initData();
        initViews();
        initEvents();
    }

    private void initData() {
        // Starts open so the first login attempt is allowed.
        isCommit = true;
        Intent intent = getIntent();
        if (intent != null) {
            isBackGoStartPage = intent.getStringExtra("isBackGoStartPage");
            loginType = intent.getIntExtra("loginType", 0);
        }
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        llayout_root.setPadding(0, JpApplication.mTopPadding, 0, 0);
        // Switching between visible and masked input types shows or hides the password.
        isshowPwdCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                PwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            PwdEdt.setSelection(PwdEdt.getText().length());
        });
        // Prefills the phone field with the name that the login paths store through saveUserName.
        phoneNumEdt.setText(getUserName());
        setLoginTypeUI();
    }


    /**
     * Shows either the code row with its notice, or the password row with the "switch to code
     * login" link. It relabels the two buttons, then restyles the login button.
     */
    private void setLoginTypeUI() {
        if (loginType == 0) {
            obtainVerificationCodeRlayout.setVisibility(View.VISIBLE);
            PwdEdtRlayout.setVisibility(View.GONE);
            codeNoticeTxt.setVisibility(View.VISIBLE);
            codeLoginTxt.setVisibility(View.GONE);
            setObtainColor();
            pwdLoginTxt.setText("密码登录");
            fastLoginTxt.setText("快捷登录");
        } else {
            obtainVerificationCodeRlayout.setVisibility(View.GONE);
            PwdEdtRlayout.setVisibility(View.VISIBLE);
            codeNoticeTxt.setVisibility(View.GONE);
            codeLoginTxt.setVisibility(View.VISIBLE);
            pwdLoginTxt.setText("忘记密码");
            fastLoginTxt.setText("登录");
        }
        setLoginBtnUI();

        // Focuses the keyboard on the first field still needed. An empty phone field gets it
        // first; otherwise the code field gets it in mode 0 and the password field in mode 1.
        Tools.showkeyboard(WeiChatLoginActivity.this, TextUtils.isEmpty(phoneNumEdt.getText()) ? phoneNumEdt : loginType == 0 ? verificationCodeEdt : PwdEdt, false);
    }

    /**
     * Uses the faded red drawable and translucent color while the phone field is empty, and the
     * solid red style once it holds any text. The phone format is not checked here.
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

    @Override
    protected void initEvents() {
        super.initEvents();
        RxView.clicks(obtainVerificationCodeTxt).throttleFirst(500, TimeUnit.MILLISECONDS);
        RxView.clicks(fastLoginTxt).throttleFirst(500, TimeUnit.MILLISECONDS);
        // One watcher serves all three fields, so any edit restyles the login button.
        phoneNumEdt.addTextChangedListener(watcher);
        verificationCodeEdt.addTextChangedListener(watcher);
        PwdEdt.addTextChangedListener(watcher);
        // Enter on key-up submits code login. Returning false lets the key event continue to the
        // default handling.
        verificationCodeEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                requestCodeLogin();//响应回车事件
            }
            return false;
        });
        PwdEdt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                requestPwdLogin();//响应回车事件
            }
            return false;
        });
    }


    /**
     * Changes only the background drawable and never disables the button. An incomplete form can
     * still be submitted and is then rejected by the checks in requestCodeLogin or
     * requestPwdLogin.
     */
    private void setLoginBtnUI() {
        if (loginType == 0) {
            setObtainColor();
            if (TextUtils.isEmpty(phoneNumEdt.getText()) || TextUtils.isEmpty(verificationCodeEdt.getText()))
                fastLoginTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            else fastLoginTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
        } else {
            if (TextUtils.isEmpty(phoneNumEdt.getText()) || TextUtils.isEmpty(PwdEdt.getText()))
                fastLoginTxt.setBackgroundResource(R.drawable.btn_denglu_selector_nomarl);
            else fastLoginTxt.setBackgroundResource(R.drawable.btn_denglu_selector);
        }
    }


    @OnClick({R.id.img_back, R.id.btn_fast_login, R.id.img_weixin_login, R.id.txt_code_login, R.id.txt_obtain_verification_code, R.id.txt_pwd_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                startMainActivity(); //返回
                break;
            case R.id.txt_obtain_verification_code: // 获取验证码
                // The request is sent only when FormatManager.isMobileNO accepts the number. The
                // button stays disabled until the countdown ends or the request fails.
                if (!TextUtils.isEmpty(phoneNumEdt.getText()) && FormatManager.isMobileNO(phoneNumEdt.getText().toString())) {
                    hideErrorText();
                    obtainCode();
                    obtainVerificationCodeTxt.setEnabled(false);
                } else
                    showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
                break;
            case R.id.img_weixin_login://微信登录
                // Stops here, without starting WeChat login, when
                // Tools.isWXAppInstalledAndSupported returns false.
                if (!Tools.isWXAppInstalledAndSupported(this, getWeixinApi()))//是否安装微信平台或者是否支持微信平台
                     return;
                LoginPresenter.getInstnce().loginWeiXin(WeiChatLoginActivity.this, mShareAPI);
                break;
            case R.id.btn_fast_login://快捷登录
                if (loginType == 0)
                    requestCodeLogin();//登录
                else requestPwdLogin();
                break;
            case R.id.txt_code_login:
                loginType = 0;
                setLoginTypeUI();
                break;
            case R.id.txt_pwd_login:
                // In code mode this link switches to password mode. In password mode the same link
                // reads "忘记密码" and opens FindPassWordActivity instead.
                if (loginType == 0) {
                    loginType = 1;
                    setLoginTypeUI();
                } else startActivity(new Intent(this, FindPassWordActivity.class));
                break;
        }
    }

    /**
     * Shakes the given field with R.anim.shake, then shows the message.
     */
    private void showErrorText(String hint, EditText mTintEdt) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        mTintEdt.startAnimation(shake);
        showErrorText(hint);
    }

    private void showErrorText(String hint) {
        errorTxt.setText(hint);
        errorTxt.setVisibility(View.VISIBLE);
        // Clears any pending hide message first, so each new error stays visible for a full 1500
        // ms instead of being hidden early by an older message.
        mhandler.removeMessages(1);
        mhandler.sendEmptyMessageDelayed(1, 1500);
    }

    private void hideErrorText() {
        errorTxt.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取验证码
     */
    private void obtainCode() {
        // Posts the phone number to /Account/GetPhoneCode. Code "1" means the code was sent.
        Map<String, String> map = new HashMap();
        map.put("phone", phoneNumEdt.getText().toString());
        VolleryJsonByRequest.requestPost(this, "/Account/GetPhoneCode", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject object, String code, String msg) {
                switch (code) {
                    case "1":
                        showShortToast(R.string.register_sendoutcode);
                        // Starts the countdown; the first tick comes one second later and shows
                        // "59秒".
                        mhandler.sendEmptyMessageDelayed(1000, 1000);
                        break;
                    default:
                        showErrorText(msg);
                        // The server refused, so the button is enabled again and the server
                        // message is shown.
                        obtainVerificationCodeTxt.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Resets the label to the resend text and enables the button again, so the user
                // can retry.
                obtainVerificationCodeTxt.setText(R.string.register_again_code);
                obtainVerificationCodeTxt.setEnabled(true);
            }
        });
    }

    /**
     * 验证码登录
     */
    private void requestCodeLogin() {
        if (!isCommit)
            return;
        String phoneNum = phoneNumEdt.getText().toString().trim();
        // The number must be exactly 11 characters starting with "1" after trimming. For example,
        // "1" followed by ten digits passes, while a 10-character or "2…" number is rejected.
        if (phoneNum.isEmpty() || phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
            showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
            return;
        }
        String code = verificationCodeEdt.getText().toString();
        // The code must be exactly 6 characters; other characters are not checked.
        if (code.isEmpty() || code.length() != 6) {
            showErrorText("验证码错误，请重新输入~", verificationCodeEdt);
            return;
        }
        // Set only after both checks pass, so a rejected form leaves submission open.
        isCommit = false;
        hideErrorText();
        Map<String, String> map = new HashMap();
        map.put("AppPushToken", JpApplication.deviceToken);
        map.put("UserName", phoneNumEdt.getText().toString());
        map.put("Code", verificationCodeEdt.getText().toString());
        // A random UUID has four hyphens, and each becomes '2', so the 36-character length stays
        // the same. The token is stored on JpApplication, sent as login_token, and later passed to
        // saveSharePreferences.
        String openid = UUID.randomUUID().toString().replace("-", "2");
        JpApplication.getInstance().setPerisonTokey(openid);
        map.put("login_token", openid);
        VolleryJsonByRequest.requestPost(this, "/Account/UserLoginByMobileCode", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject object, String code, String msg) {
                isCommit = true;
                switch (code) {
                    case "1":
                        // quitLogin(false) runs only when MainActivity.instance exists and its
                        // fragments are set.
                        if (MainActivity.instance != null && MainActivity.instance.mFragments != null) {
                            quitLogin(false);
                        }
                        // Resets ShowAwardId to 0 and replaces the contents of versionMap with the
                        // single entry refreshMain=yes.
                        if (JpApplication.versionMap != null) {
                            JpApplication.ShowAwardId = 0;
                            JpApplication.versionMap.clear();
                            JpApplication.versionMap.put("refreshMain", "yes");
                        }
                        // phoneNum is the trimmed number checked above.
                        codeParseJson(object, openid, phoneNum);
                        break;
                    default:
                        showErrorText(msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                isCommit = true;
                if (mhandler != null) {
                    // A failed login also stops any countdown still running. It resets secondsLeft
                    // to 60 and enables the obtain-code button, so a new code can be requested.
                    mhandler.removeMessages(1000);
                }
                secondsLeft = 60;
                obtainVerificationCodeTxt.setText(R.string.register_again_code);
                obtainVerificationCodeTxt.setEnabled(true);
            }
        });
    }

    /**
     * 解析验证码登录返回的用户数据并保存登录信息
     */
    private void codeParseJson(final JSONObject object, final String openid, final String phoneNum) {
        // Parsing runs on the computation scheduler, and the subscriber never emits, so the
        // observer receives nothing. An exception here, such as a missing "data" object, is
        // printed and swallowed, and the screen stays as it is.
        mParseCode = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                JSONObject jsonObject = object.getJSONObject("data");
                PersionUser user = new Gson().fromJson(jsonObject.toString(), PersionUser.class);
                HttpUrlUtils.setUrl(user);
                // Saving and navigation happen inside this callback, so nothing is stored until
                // NeedCode calls back with isSelectShop.
                new NeedCode().requestImg(mActivity, isSelectShop -> {
                    JpApplication.getInstance().setUser(user);
                    JpShareferenceCache.getInstance(mActivity).putString("endLogin_userId", user.Userid);
                    JpApplication.getUserPreferences().putString("LoginType", "");
                    // In code login the password slot is saved as an empty string.
                    saveSharePreferences(phoneNumEdt.getText().toString(), "", jsonObject.toString(), openid, true);
                    saveUserName(phoneNumEdt.getText().toString());
                    // An empty pwdMsg sets updatePwd to "none". A non-empty one sets "show",
                    // unless updatePwd already holds "noshow", which is kept.
                    if (TextUtils.isEmpty(user.pwdMsg)) {
                        JpApplication.updatePwd = "none";
                    } else if (!TextUtils.equals("noshow", JpApplication.updatePwd)) {
                        JpApplication.updatePwd = "show";
                    }
                    // DetermineInformationActivity opens only when isSelectShop is true and the
                    // user has no rsShopId. The phone number is passed under the "openid" extra
                    // key.
                    if (isSelectShop && TextUtils.isEmpty(user.rsShopId)) {
                        Intent intent = new Intent(mActivity, DetermineInformationActivity.class);
                        intent.putExtra("openid", phoneNum);
                        intent.putExtra("userJson", jsonObject.toString());
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    } else { // 返回首页
                        // Code login leaves through startMainActivity, while password login sets
                        // result 1 and finishes.
                        startMainActivity();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /*
     * 密码登录
     *
     * */
    public void requestPwdLogin() {
        if (!isCommit)
            return;
        final String phoneNum = phoneNumEdt.getText().toString();
        final String pwd = PwdEdt.getText().toString();
        // Only emptiness is checked here; the number format and password length are not.
        if (phoneNumEdt.getText().toString().isEmpty()) {
            showErrorText("您输入的手机号有误，请重新输入~", phoneNumEdt);
            return;
        }
        if (PwdEdt.getText().toString().isEmpty()) {
            showErrorText("您输入的密码有误，请重新输入~", PwdEdt);
            return;
        }

        isCommit = false;
        hideErrorText();
        Map<String, String> map = new ArrayMap<>();
        map.put("UserName", phoneNum);
        // Only the MD5 digest of the password is sent. The plain text pwd is still passed on to
        // pwdParseJson for saving.
        map.put("Password", MD5.md5(pwd));
        map.put("AppPushToken", JpApplication.deviceToken);
        map.put("v", "v2");
        String openid = UUID.randomUUID().toString().replace("-", "2");
        JpApplication.getInstance().setPerisonTokey(openid);
        map.put("login_token", openid);

        // Besides the different endpoint and fields, this request differs from code login in the
        // fifth argument, which is true here and false there.
        VolleryJsonByRequest.requestPost(mActivity, "/Account/UserLoginByMobile", map, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject object, String code, String msg) {
                isCommit = true;
                switch (code) {
                    case "1":
                        if (MainActivity.instance != null && MainActivity.instance.mFragments != null) {
                            quitLogin(false);
                        }
                        if (JpApplication.versionMap != null) {
                            JpApplication.ShowAwardId = 0;
                            JpApplication.versionMap.clear();
                            JpApplication.versionMap.put("refreshMain", "yes");
                        }
                        pwdParseJson(object, phoneNum, pwd, openid);
                        break;
                    default:
                        showErrorText(msg);
                        break;
                }

            }

            @Override
            public void onFail(VolleyError error) {
                // A failed password login only reopens submission; no error text is shown.
                isCommit = true;
            }
        });
    }


    /**
     * 解析密码登录返回的用户数据并保存登录信息
     */
    private void pwdParseJson(final JSONObject object, String phoneNum, String pwd, final String openid) {
        // Follows the same steps as codeParseJson, but saves the real phoneNum and pwd. The shop
        // screen gets the extra pageType=PwdLogin, and the normal exit is setResult(1) plus
        // finish.
        mParsePwd = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                JSONObject jsonObject = object.getJSONObject("data");
                PersionUser user = new Gson().fromJson(jsonObject.toString(), PersionUser.class);
                HttpUrlUtils.setUrl(user);
                new NeedCode().requestImg(mActivity, isSelectShop -> {
                    JpApplication.getInstance().setUser(user);
                    JpShareferenceCache.getInstance(mActivity).putString("endLogin_userId", user.Userid);
                    JpApplication.getUserPreferences().putString("LoginType", "");
                    saveSharePreferences(phoneNum, pwd, jsonObject.toString(), openid, true);
                    saveUserName(phoneNumEdt.getText().toString());
                    if (TextUtils.isEmpty(user.pwdMsg)) {
                        JpApplication.updatePwd = "none";
                    } else if (!TextUtils.equals("noshow", JpApplication.updatePwd)) {
                        JpApplication.updatePwd = "show";
                    }
                    if (isSelectShop && TextUtils.isEmpty(user.rsShopId)) {
                        Intent intent = new Intent(mActivity, DetermineInformationActivity.class);
                        intent.putExtra("openid", phoneNum);
                        intent.putExtra("userJson", jsonObject.toString());
                        intent.putExtra("pageType", "PwdLogin");
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    } else {
                        mActivity.setResult(1);
                        mActivity.finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UMeng share API, which handles replies from the third-party
        // login. Result code 3000 also closes this screen with result 1.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3000) {
            mActivity.setResult(1);
            mActivity.finish();
        }
    }

    /**
     * Always hides the keyboard. When opened with the marker extra it just finishes; otherwise it
     * starts MainActivity with typeWebPage 0 and does not finish this activity.
     */
    public void startMainActivity() {
        Tools.hintKb(this);//隐藏键盘
        if (TextUtils.equals("isBackGoStartPage", isBackGoStartPage))
            finish();
        else {//跳转首页
            Intent toGoIntent = new Intent(this, MainActivity.class);
            toGoIntent.putExtra("typeWebPage", 0);
            startActivity(toGoIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press (repeat count 0) is handled, routed through startMainActivity
        // and consumed. Held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startMainActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases early when the activity is finishing. onDestroy calls releaseResources again,
        // and its null and unsubscribed checks make the second call do nothing.
        if (isFinishing()) {
            releaseResources();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
        if (mParseCode != null && !mParseCode.isUnsubscribed()) {
            mParseCode.unsubscribe();
        }
        if (mParsePwd != null && !mParsePwd.isUnsubscribed()) {
            mParsePwd.unsubscribe();
        }
        if (mShareAPI != null) {
            mShareAPI = null;
        }
        if (mhandler != null) {
            // Clears the pending hide and countdown messages before dropping the handler.
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

    /**
     * Countdown value shared by mhandler's tick and the code-login failure path, both of which
     * reset it to 60.
     */
    private int secondsLeft = 60;

    /**
     * Message 1 hides the error text. Message 1000 is one countdown tick: it lowers secondsLeft
     * and reschedules itself each second. After "0秒" has been shown, the next tick restores the
     * resend label, enables the button and resets the value to 60.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideErrorText();
                    break;
                case 1000:
                    if (secondsLeft > 0) {
                        --secondsLeft;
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

    /**
     * Only afterTextChanged does work; it recomputes the login button style for the current mode.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setLoginBtnUI();
        }
    };
}
