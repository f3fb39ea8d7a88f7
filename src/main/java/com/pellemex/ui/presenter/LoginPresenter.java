/*
 * Runs two login paths: an automatic login by stored user id, and a third-party login that fetches
 * a profile through the Umeng share API and posts it to the server. A single shared instance keeps
 * the current activity, progress dialog and callback in fields that each entry point overwrites,
 * so later callbacks act on whichever activity started the latest login. Replies go through
 * VolleryJsonByRequest, where result code "1" means success and any other code shows the server
 * message as a toast. After success, the boolean from NeedCode decides whether the user counts as
 * logged in and which screen opens next.
 */
package com.pellemex.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.activitys.BindInvitationCodeActivity;
import com.pellemex.activitys.DetermineInformationActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.base.JpShareferenceCache;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseActivity;
import com.pellemex.tab.mine.UserMineFragment;
import com.pellemex.tools.statics.HttpUrlUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.NeedCode;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.intfaces.CodeNeedListener;
import com.pellemex.ui.intfaces.LoginListener;
import com.pellemex.ui.runnables.LoginRunable;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LoginPresenter implements LoginListener {
    /**
     * Created lazily in getInstnce; the synchronized accessor keeps two threads from building
     * separate instances.
     */
    private static LoginPresenter instnce;
    /**
     * Replaced by every public entry point, so a response to an earlier request acts on the newest
     * activity.
     */
    private BaseActivity mActivity;
    /**
     * Progress dialog built by loginWeiXin and loginQQ; the auth listeners dismiss it and expect
     * it to exist.
     */
    private CustomDialogNetWork customDialog;
    /**
     * When set, dealLogin hands control back through it instead of opening MainActivity, and a
     * failed auto login also calls it.
     */
    private LoginCallback mLoginCallback;


    public static synchronized LoginPresenter getInstnce() {

        if (instnce == null) {
            instnce = new LoginPresenter();
        }
        return instnce;
    }

    /**
     * 自动登录
     *
     * @param userid
     * @param showDialog
     */
    public void requestAutoLogin(BaseActivity mActivity, String userid, boolean showDialog) {
        // A null callback means that a successful login opens MainActivity when isgoMain is set,
        // instead of calling back.
        this.requestAutoLogin(mActivity, userid, showDialog, null);
    }

    public void requestAutoLogin(BaseActivity mActivity, String userid, boolean showDialog, LoginCallback mLoginCallback) {
        // Both fields are set before the request because the response listener and dealLogin read
        // them later.
        this.mLoginCallback = mLoginCallback;
        this.mActivity = mActivity;
        Map<String, String> map = new ArrayMap<>();
        map.put("UserId", userid);
        map.put("AppPushToken", JpApplication.deviceToken);
        VolleryJsonByRequest.requestPost(this.mActivity, "/Account/UserLoginBySystem", map, false, showDialog,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(final JSONObject resultJSCOB, String r_code, String message) {

                        switch (r_code) {
                            case "1":

                                // Index 4 of MainActivity's fragments is cast to UserMineFragment,
                                // and quitLogin(false) runs before the new user is parsed.
                                if (MainActivity.instance != null && MainActivity.instance.mFragments != null) {
                                    ((UserMineFragment) MainActivity.instance.mFragments[4]).quitLogin(false);
                                }
                                // ShowAwardId goes back to 0 and versionMap is left with
                                // refreshMain set to yes as its only entry.
                                if (JpApplication.versionMap != null) {
                                    JpApplication.ShowAwardId = 0L;
                                    JpApplication.versionMap.clear();
                                    JpApplication.versionMap.put("refreshMain", "yes");
                                }

                                // Gson maps the data object to PersionUser, the URL is set from
                                // that user, and the raw JSON travels on to be saved; a parse
                                // error is only printed, so no callback fires in that case.
                                try {
                                    JSONObject jb = resultJSCOB.getJSONObject("data");
                                    Gson gson = new Gson();
                                    PersionUser jsonPersionUser = gson.fromJson(jb.toString(), PersionUser.class);
                                    HttpUrlUtils.setUrl(jsonPersionUser);
                                    interpretation(jsonPersionUser, jb, LoginPresenter.this.mActivity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Any code other than 1 only shows the server message and does not
                            // call mLoginCallback.
                            default:
                                ToastUtils.showToast(LoginPresenter.this.mActivity, message);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // Only network failures reach the callback here, so a caller waiting on it
                        // also resumes when the request fails.
                        if (LoginPresenter.this.mLoginCallback != null) {
                            LoginPresenter.this.mLoginCallback.onCallback();
                        }
                    }
                });
    }

    /**
     * Asks NeedCode for its flag, then decides whether the user is logged in: with true the user
     * needs a Mobile and a rsShopId that is neither empty nor "0", and with false a Mobile alone
     * is enough. If the check fails, nothing follows: no callback and no navigation. Example:
     * rsShopId "0" with result true stops here even when Mobile is set.
     */
    public void interpretation(final PersionUser user, final JSONObject object, final Context context) {
        NeedCode needCode = new NeedCode();
        needCode.requestImg(context, new CodeNeedListener() {
            @Override
            public void codenoeesuccess(boolean result) {
                if (result) {
                    if (!TextUtils.isEmpty(user.rsShopId) && !TextUtils.equals(user.rsShopId, "0") && !TextUtils.isEmpty(user.Mobile)) {
                        dealLogin(user, object);
                    }
                } else {
                    if (!TextUtils.isEmpty(user.Mobile)) {
                        dealLogin(user, object);
                    }
                }
            }
        });

    }

    /**
     * Saves the user to the application, records its id under endLogin_userId, clears LoginType
     * and stores the full JSON through the activity, then sets updatePwd.
     */
    private void dealLogin(PersionUser user, JSONObject object) {
        JpApplication.getInstance().setUser(user);
        JpShareferenceCache.getInstance(mActivity).putString("endLogin_userId", user.Userid);
        JpApplication.getUserPreferences().putString("LoginType", "");
        mActivity.saveSharePreferences(user.Mobile, "", object.toString(), null, true);
        // An empty pwdMsg sets updatePwd to none; otherwise it becomes show, unless it already
        // holds noshow, which is then kept.
        if (TextUtils.isEmpty(user.pwdMsg)) {
            JpApplication.updatePwd = "none";
        } else {
            if (!TextUtils.equals("noshow", JpApplication.updatePwd)) {
                JpApplication.updatePwd = "show";
            }
        }
        // A callback takes priority, and MainActivity opens only when there is none and isgoMain
        // is set; the current activity is not finished here.
        if (mLoginCallback != null) {
            mLoginCallback.onCallback();
        } else {
            if (JpApplication.isgoMain) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                mActivity.startActivity(intent);
            }

        }
    }

    /**
     * Signals the end of an automatic login, either after dealLogin or after a network failure.
     */
    public interface LoginCallback {

        void onCallback();

    }

    //微信分享组件
    private UMShareAPI mShareAPI = null;


    /**
     * Shows the progress dialog, calls quitLogin(false) on the mine fragment, then asks the share
     * API for the WEIXIN profile; the reply arrives in umAuthInfoListener, which dismisses the
     * dialog.
     */
    public void loginWeiXin(BaseActivity mActivity, UMShareAPI mShareAPI) {
        this.mActivity = mActivity;
        this.mShareAPI = mShareAPI;
        customDialog = new CustomDialogNetWork(this.mActivity, R.layout.dialog_layout, R.style.DialogTheme);
        customDialog.show();
        if (MainActivity.instance != null && MainActivity.instance.mFragments != null) {
            ((UserMineFragment) MainActivity.instance.mFragments[4]).quitLogin(false);
        }
        this.mShareAPI.getPlatformInfo(this.mActivity, SHARE_MEDIA.WEIXIN, umAuthInfoListener);


    }

    /**
     * Stores the activity and share API and builds the dialog that the auth listeners dismiss.
     */
    public void loginQQ(BaseActivity mActivity, UMShareAPI mShareAPI) {
        this.mActivity = mActivity;
        this.mShareAPI = mShareAPI;
        customDialog = new CustomDialogNetWork(this.mActivity, R.layout.dialog_layout, R.style.DialogTheme);

    }

    /**
     * After authorization completes, it requests the platform profile through umAuthInfoListener
     * and closes the dialog; error and cancel only close the dialog.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mShareAPI.getPlatformInfo(mActivity, platform, umAuthInfoListener);

            if (!mActivity.isFinishing() && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            customDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            customDialog.dismiss();
        }
    };

    /**
     * Turns a platform profile into the server's third-party login request. Its fields carry
     * source, name, gender and avatar from the switch into the request map, and they keep their
     * values from earlier calls.
     */
    private UMAuthListener umAuthInfoListener = new UMAuthListener() {
        private String source;
        private String screent_name;
        private String gender;
        private String headimgurl;

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            if (MainActivity.instance != null && MainActivity.instance.mFragments != null) {
                ((UserMineFragment) MainActivity.instance.mFragments[4]).quitLogin(false);
            }
            JpShareferenceCache perferences = JpApplication.getUserPreferences();
            if (map != null) {

                // Switches on the enum's string form: source is 2 for QQ and 1 for WEIXIN, and any
                // other platform leaves the fields as they were.
                switch (platform + "") {
                    case "QQ":
                        source = "2";
                        headimgurl = null;
                        perferences.putString("LoginType", "QQ用户");
                        screent_name = map.get("screen_name");
                        gender = map.get("gender");
                        // QQ gender text is mapped to codes, where 男 gives 1 and 女 gives 2, and
                        // anything else or missing gives an empty string; WEIXIN passes its gender
                        // through unchanged.
                        if (gender == null) {
                            gender = "";
                        } else if ("男".equals(gender)) {
                            gender = "1";
                        } else if ("女".equals(gender)) {
                            gender = "2";
                        } else {
                            gender = "";
                        }
                        break;
                    case "WEIXIN":
                        source = "1";
                        perferences.putString("LoginType", "微信用户");
                        screent_name = map.get("screen_name");
                        gender = map.get("gender");
                        headimgurl = map.get("iconurl");
                        break;
                }

                // A missing openid or screen name becomes an empty string before it goes into the
                // map; unionid is put in as it is and may be null.
                String openid = map.get("openid");
                if (openid == null) {
                    openid = "";

                }
                if (screent_name == null) {
                    screent_name = "";
                }

                HashMap<String, String> maps = new HashMap<>();
                maps.put("unionid", map.get("unionid"));
                maps.put("nickName", screent_name);
                maps.put("UserName", openid);
                maps.put("Sex", gender);
                // Head is always empty for QQ because headimgurl is cleared in that branch.
                maps.put("Head", TextUtils.isEmpty(headimgurl) ? "" : headimgurl);
                maps.put("source", source);
                // A random UUID with each hyphen replaced by 2 becomes the login token; its 36
                // characters stay 36. It is stored in the application before RequstThreeLogin
                // reads it back as login_token.
                String loginToken = UUID.randomUUID().toString().replace("-", "2");
                JpApplication.getInstance().setPerisonTokey(loginToken);
                RequstThreeLogin(mActivity, maps, loginToken, true, false);
            } else {
                mActivity.showToast("登录失败");
            }

            // The dialog is dismissed whether or not a profile map arrived.
            if (!mActivity.isFinishing() && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            mActivity.showToast("登录失败");

            if (!mActivity.isFinishing() && customDialog.isShowing()) {
                customDialog.dismiss();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            mActivity.showToast("登录取消");

            if (!mActivity.isFinishing() && customDialog.isShowing()) {
                customDialog.dismiss();
            }

        }


    };

    /**
     * Posts the third-party profile to /Account/UserLoginByWeiXin for both platforms. login_token
     * is read from the application, not taken from the loginToken argument, although the two match
     * when umAuthInfoListener makes the call. On code 1, the reply, the request map, the token and
     * the entrance flag go to a LoginRunable on the thread pool, with this presenter as its
     * LoginListener.
     */
    public void RequstThreeLogin(final BaseActivity mActivity, final Map<String, String> map, final String loginToken, final boolean showUI, boolean isFromEntrance) {
        this.mActivity = mActivity;
        map.put("login_token", JpApplication.getInstance().getPersionTokey());
        map.put("AppPushToken", JpApplication.deviceToken);
        VolleryJsonByRequest.requestPost(this.mActivity, "/Account/UserLoginByWeiXin", map, true, showUI, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, String r_code, String message) {
                try {
                    switch (r_code) {
                        case "1":
                            ThreadPoolUtil.runTaskInThread(new LoginRunable(LoginPresenter.this.mActivity, LoginPresenter.this, response, map, loginToken, isFromEntrance));
                            break;
                        default:
                            ToastUtils.showToast(LoginPresenter.this.mActivity, message);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure shows no_network, opens MainActivity and finishes the current
                // activity.
                LoginPresenter.this.mActivity.showToast(R.string.no_network);
                Intent intent = new Intent(LoginPresenter.this.mActivity, MainActivity.class);
                LoginPresenter.this.mActivity.startActivity(intent);
                LoginPresenter.this.mActivity.finish();
            }
        });
    }


    /**
     * Saves the profile under openid together with the token, then chooses the next screen.
     * Outside the entrance flow, a user without a Mobile goes to BindInvitationCodeActivity.
     * Otherwise NeedCode is asked, and with true and both reLoginName and rsShopId empty the user
     * goes to DetermineInformationActivity. Every other case ends in finishLoginNavigation, which
     * is called directly when isFormEntrance is true.
     */
    @Override
    public void loginUI(Context activity, Map<String, String> map, final String loginToken, final PersionUser perisonUser, final JSONObject userJSObj, boolean isFormEntrance) {
        // The cast needs a BaseActivity context; any other Context type throws ClassCastException.
        this.mActivity = (BaseActivity) activity;
        final String openid = map.get("UserName");
        JpApplication.getInstance().setPerisonTokey(loginToken);
        HttpUrlUtils.setUrl(perisonUser);
        // openid comes from the UserName entry, which umAuthInfoListener fills with the platform
        // openid.
        if (openid != null) {
            mActivity.saveSharePreferences(openid, "", userJSObj.toString(), loginToken, false);
        }
        if (!isFormEntrance) {
            if (TextUtils.isEmpty(perisonUser.Mobile)) {
                Intent intent = new Intent(mActivity, BindInvitationCodeActivity.class);
                intent.putExtra("openid", openid);
                intent.putExtra("userJson", userJSObj.toString());
                mActivity.startActivity(intent);
                mActivity.finish();
                return;
            } else {
                NeedCode needCode = new NeedCode();
                needCode.requestImg(mActivity, new CodeNeedListener() {
                    @Override
                    public void codenoeesuccess(boolean result) {
                        if (result) {
                            if (TextUtils.isEmpty(perisonUser.reLoginName) && TextUtils.isEmpty(perisonUser.rsShopId)) {

                                Intent intent = new Intent(mActivity, DetermineInformationActivity.class);
                                intent.putExtra("openid", openid);
                                intent.putExtra("userJson", userJSObj.toString());
                                mActivity.startActivity(intent);
                                mActivity.finish();
                                return;
                            }
                        }
                        finishLoginNavigation();
                    }
                });
                // Returning here skips the direct finishLoginNavigation call below, because the
                // NeedCode callback makes that call itself.
                return;
            }
        }

        finishLoginNavigation();
    }

    /**
     * If b_isreturnMainActivity is set, it is reset and the activity finishes with result 1 for
     * its caller. Otherwise MainActivity opens only when isgoMain is true, with refreshMain set,
     * and the current activity finishes in both branches.
     */
    private void finishLoginNavigation() {
        if (JpApplication.b_isreturnMainActivity) {
            JpApplication.b_isreturnMainActivity = false;
            mActivity.setResult(1);
            mActivity.finish();
        } else {
            if (JpApplication.isgoMain) {
                if (JpApplication.versionMap != null) {
                    JpApplication.versionMap.clear();
                    JpApplication.versionMap.put("refreshMain", "yes");
                }
                Intent intent = new Intent(mActivity, MainActivity.class);
                mActivity.startActivity(intent);
            }
            mActivity.finish();
        }
    }
}
