/*
 * Hosts the app's five root tab fragments and keeps their badge counts and side tasks in step with
 * the server. onCreate binds the badge views and loads shop info, and every onResume shows the
 * privacy dialog while the PrivacyProtocolIsOk preference is false, then refreshes the cart,
 * square and (on tabs 0 and 4) message counts. The first window focus starts a Wi-Fi-only version
 * check; its parsed result reaches the Handler as what 3, which reuses or downloads an APK and
 * offers it for install only if its package name and signatures match the installed app. Tab
 * changes, activity results and top-bar clicks call refresh methods on mFragments by fixed index:
 * 0 home, 1 classify, 2 square, 3 cart, 4 mine.
 */
package com.pellemex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.activitys.PublishPlazaActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PersionShopInfo;
import com.pellemex.bean.VersionUpdateBean;
import com.pellemex.frame.BaseTabActivity;
import com.pellemex.helper.SelectPicHelper;
import com.pellemex.helper.net.UploadHelper;
import com.pellemex.tab.classify.ClassifyllFragment;
import com.pellemex.tab.find.TownSquareFragment;
import com.pellemex.tab.mall.HomeDataFragment;
import com.pellemex.tab.mall.HomeFragment;
import com.pellemex.tab.mall.ProductSerarchActivity;
import com.pellemex.tab.mall.RemindMessageActivity;
import com.pellemex.tab.mine.ModifyPersionPwdActivity;
import com.pellemex.tab.mine.UserMineFragment;
import com.pellemex.tab.shoppcar.ShoppCarFragment;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.OneButtonDialog;
import com.pellemex.ui.dialog.PrivacyProtocolDialog;
import com.pellemex.ui.pwindow.UpdateApkPw;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.xutils.XUtil;
import com.sunfusheng.StickyHeaderListView.util.ContentUriUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MainActivity extends BaseTabActivity implements View.OnClickListener {
    /**
     * Static message count shared across the class: set from preferences or the server before both
     * fragments' setCheckboxNumber are called.
     */
    public static int recordCount;
    private TextView addCarNumber;
    private TextView txt_town_spot;
    public Bundle mSavedInstanceState;
    /**
     * Static handle set in initConfig; onTabChange reaches the square, cart and mine fragments
     * through it.
     */
    public static MainActivity instance;
    private SelectPicHelper selectPicHelper;

    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this, true);

        setContentView(R.layout.activity_main_tab);

        // Keeps the restore bundle on the instance.
        mSavedInstanceState = savedInstanceState;
        initConfig();
        init();
        requestShopInfo();


    }


    /**
     * 初始化
     */
    public void initConfig() {
        // Badge views are looked up here, so setCarNumber and setSquareNumber work only after
        // initConfig has run.
        instance = this;
        addCarNumber = findViewById(R.id.addCarNumber);
        txt_town_spot = findViewById(R.id.txt_town_spot);
    }


    @Override
    protected void initTabs() {

    }

    /**
     * 初始化fragment
     */
    @Override
    protected void initTabFragments() {

        // Array order fixes the index every other method casts by; reordering it breaks those
        // casts.
        mFragments = new SupportFragment[]{
                new HomeFragment(),
                new ClassifyllFragment(),
                TownSquareFragment.newInstance(),
                new ShoppCarFragment(),
                new UserMineFragment()};

        // Loads all five fragments into one container and shows index 0 first.
        loadMultipleRootFragment(R.id.fragment_container,
                0,
                mFragments[0],
                mFragments[1],
                mFragments[2],
                mFragments[3],
                mFragments[4]);
    }

    private void requestShopInfo() {
        // When checkShopId returns true no request is sent and the stored shop info stays as it
        // is.
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        Map<String, String> paramsAll = new ArrayMap<>();
        paramsAll.put("shopid", JpApplication.getInstance().getShopId());
        VolleryJsonObjectRequest.requestPost(this, "/shop/info", paramsAll, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                // Parsing runs on a pool thread, so setShopinfo is called off the UI thread.
                ThreadPoolUtil.runTaskInThread(() -> {
                    try {
                        if (EditTxtUtils.isNull(response.toString())) {
                            return;
                        }
                        JSONObject dataJson = response.getJSONObject("data");
                        if (EditTxtUtils.isNull(dataJson.toString())) {
                            return;
                        }
                        // Only the "data" object is mapped to PersionShopInfo; a missing "data"
                        // throws and lands in the catch, leaving shop info unchanged.
                        PersionShopInfo info = GsonFactory.createGson().fromJson(dataJson.toString(), PersionShopInfo.class);
                        if (info == null) {
                            return;
                        }
                        JpApplication.getInstance().setShopinfo(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Created lazily and reused, so repeated onResume calls never stack a second dialog.
     */
    private PrivacyProtocolDialog privacyProtocolDialog;

    private void showPrivacyProtocolDialog() {
        // Agreement is read from the private "privacy_token" file; nothing in this class writes
        // it.
        SharedPreferences tokenUtil = getSharedPreferences("privacy_token", Context.MODE_PRIVATE);
        boolean PrivacyProtocolIsOk = tokenUtil.getBoolean("PrivacyProtocolIsOk", false);
        if (!PrivacyProtocolIsOk) {
            if (privacyProtocolDialog == null) {
                privacyProtocolDialog = PrivacyProtocolDialog.create(this);
            }
            // Skips showing when the dialog is already up, for example on a resume while it is
            // still open.
            if (!privacyProtocolDialog.isShowing()) {
                String privacyProtocolContent = ("感谢您使用示例商城！我们非常重视您的个人隐私。为了更好的保障您的个人权益，在您使用我们产品前，请您认真阅读《隐私协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。");
                privacyProtocolDialog.show(privacyProtocolContent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the dialog comes back each time until the preference is true.
        showPrivacyProtocolDialog();

        // Counts refresh on every resume, not only on first create.
        requestNum();
    }


    /**
     * 请求数量
     */
    public void requestNum() {
        // The message count is needed only by the home and mine tabs, which show it; cart and
        // square counts are always requested.
        if (mCurrentTabIndex == 0 || mCurrentTabIndex == 4)
            requestDataCount();
        requestCartQty();
        requestMsg();
    }

    /**
     * 获取购物车数量
     */
    public void requestCartQty() {
        Map<String, String> paramsAll = new ArrayMap<>();
        // An empty user id is sent as "0".
        paramsAll.put("UserId", TextUtils.isEmpty(JpApplication.getInstance().getPersionUserId()) ? "0" : JpApplication.getInstance().getPersionUserId());
        // A null cart id is sent as an empty string.
        paramsAll.put("CartId", JpApplication.getInstance().getCarId() == null ? "" : JpApplication.getInstance().getCarId());
        VolleryJsonByRequest.requestPost(this, "/User/GetCartQty", paramsAll, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String message) {
                try {
                    switch (code) {
                        case "1":
                            // Only code "1" updates the badge. A non-numeric cartnum makes
                            // Integer.valueOf throw; the catch swallows it and the badge keeps its
                            // old value.
                            if (response.getJSONObject("data") != null) {
                                //数量
                                int number = Integer.valueOf(response.getJSONObject("data").getString("cartnum"));
                                setCarNumber(number);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 获取广场消息数量
     */
    public void requestMsg() {
        // Without a user id no request is made and the square badge is not touched.
        if (TextUtils.isEmpty(JpApplication.getInstance().getPersionUserId())) {
            return;
        }
        Map<String, String> paramsAll = new ArrayMap<>();
        paramsAll.put("userid", JpApplication.getInstance().getPersionUserId());
        VolleryJsonByApi2Request.requestPost(this, "/Square/SquareNewsTips", paramsAll, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String message) {
                try {
                    if ("1".equals(code) && null != response) {
                        String dataJson = response.getString("data");
                        if (!TextUtils.isEmpty(dataJson)) {
                            MessageSquare mMessageSquare = GsonFactory.createGson().fromJson(dataJson, MessageSquare.class);
                            // Stores the server's InputText in PublishPlazaActivity's static field
                            // for later use there.
                            PublishPlazaActivity.InputText = mMessageSquare.InputText;

                            Message msg = mHandler.obtainMessage();
                            msg.what = 4;
                            msg.obj = mMessageSquare;
                            // Calls handleMessage directly instead of sending, so case 4 runs at
                            // once on the thread that delivered this callback rather than being
                            // queued.
                            mHandler.handleMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 设置购物车数量
     *
     * @param number
     */
    public void setCarNumber(int number) {
        // Zero or negative hides the badge; for example 7 shows "7" and 150 shows "99+".
        if (number > 0) {
            addCarNumber.setVisibility(View.VISIBLE);
            addCarNumber.setBackgroundResource(R.drawable.roundcircle);
            if (number > 99) {
                addCarNumber.setText("99+");
            } else {
                addCarNumber.setText(number + "");
            }
        } else {
            addCarNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 设置广场消息数量
     *
     * @param number
     */
    public void setSquareNumber(int number) {
        // Same rules as setCarNumber, applied to the square badge: 0 hides it, 100 shows "99+".
        if (number > 0) {
            txt_town_spot.setVisibility(View.VISIBLE);
            txt_town_spot.setBackgroundResource(R.drawable.roundcircle);
            if (number > 99) {
                txt_town_spot.setText("99+");
            } else {
                txt_town_spot.setText(number + "");
            }
        } else {
            txt_town_spot.setVisibility(View.GONE);
        }
    }

    /**
     * When checkUserId is true, which the comment below marks as no login info, only the cached
     * count is shown; otherwise the server is asked at most once per ten minutes.
     */
    public void requestDataCount() {
        //没有登录信息
        if (JpApplication.getInstance().checkUserId()) {
            try {
                // Any failure reading the cache or casting the fragments is ignored silently.
                recordCount = JpApplication.getUserPreferences(
                ).getInt("MessageCount");
                ((HomeFragment) mFragments[0]).setCheckboxNumber();
                ((UserMineFragment) mFragments[4]).setCheckboxNumber();
            } catch (Exception e) {

            }
        } else {
            // Time of the last server request, stored in user preferences; 0 or less means none
            // was recorded.
            long tenMinutesMsg = JpApplication.getUserPreferences()
                    .getLong("TenMinutesMsg");
            if (tenMinutesMsg > 0) {
                //如果请求时间超过十分钟，重新请求
                if ((System.currentTimeMillis() - tenMinutesMsg) > 600000L) {
                    // The timestamp is saved before the request goes out, so a failed request
                    // still blocks retries for ten minutes. Example: last request 11 minutes ago
                    // gives 660000 > 600000 and refetches; 5 minutes ago reuses "MessageCount".
                    JpApplication.getUserPreferences().putLong(
                            "TenMinutesMsg", System.currentTimeMillis());
                    requestMessageNumber();
                    //十分钟内，
                } else {
                    // Uses the count that setMessageCount cached in preferences.
                    recordCount = JpApplication.getUserPreferences().getInt("MessageCount");

                    ((HomeFragment) mFragments[0]).setCheckboxNumber();
                    ((UserMineFragment) mFragments[4]).setCheckboxNumber();
                }
            } else {
                //没有请求时间
                JpApplication.getUserPreferences().putLong("TenMinutesMsg",
                        System.currentTimeMillis());
                // First run with no timestamp: record now and fetch.
                requestMessageNumber();
            }
        }
    }

    /**
     * Handler built with no looper argument binds to the thread that constructs the activity; case
     * 3 is posted to it from a pool thread via sendMessage, case 4 is called directly from
     * requestMsg.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 3:
                    VersionUpdateBean bean3 = (VersionUpdateBean) msg.obj;

                    // code and version together name the cached APK, so each server version gets
                    // its own file.
                    String code = bean3.data.code;
                    //版本
                    int versionCode = bean3.data.version;
                    String updatelog = bean3.data.updatelog;

                    // Example: code "a" with version 12 gives XUtil.path + "_a_12_jxxz.apk".
                    String filePath = XUtil.path + "_" + code + "_" + versionCode + "_jxxz.apk";


                    File file = new File(filePath);
                    //已经下载
                    if (file.exists()) {

                        // Stays 0 when the file cannot be read as a package archive.
                        int versionCodeHis = 0;
                        PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null) {
                            versionCodeHis = packageInfo.versionCode;
                        }
                        //已下载的版本与最新版本不同
                        if (versionCodeHis != 0 && versionCode != versionCodeHis) {
                            // A readable file with a different versionCode is discarded and
                            // downloaded again. An unreadable file (versionCodeHis 0) is passed to
                            // shwoPw, whose signature check deletes it.
                            UploadHelper.dealCache(filePath);
                            //重新下载
                            downloadApk(bean3.data.download, updatelog, filePath);
                        } else {
                            // Same version already on disk: offer it without downloading.
                            shwoPw(updatelog, file);
                        }
                    } else {
                        downloadApk(bean3.data.download, updatelog, filePath);
                    }

                    break;


                case 4:
                    MessageSquare msg4 = (MessageSquare) msg.obj;
                    // Shows SquareNewNum on the bottom square badge, then passes it and UserHead
                    // to the square fragment.
                    setSquareNumber(msg4.SquareNewNum);
                    //广场
                    if (mFragments != null && mFragments.length > 2) {

                        // Guards against a missing array or slot before casting index 2.
                        if (mFragments[2] != null) {
                            ((TownSquareFragment) mFragments[2]).setMessage(msg4.SquareNewNum, msg4.UserHead);
                        }
                    }
                    break;
            }

        }
    };


    /**
     * Gson target for the square tips "data" string; field names must match the JSON keys exactly.
     */
    public class MessageSquare {
        public int SquareNewNum;
        public String UserHead;
        public String InputText;
    }

    /**
     * 获取消息数量
     */
    public void requestMessageNumber() {
        // Fetches the unread message count; the result goes through setMessageCount, which also
        // caches it.
        Map<String, String> paramsAll = new ArrayMap<>();
        paramsAll.put("userId", JpApplication.getInstance().getPersionUserId());
        paramsAll.put("v", "v1");
        VolleryJsonObjectRequest.requestPost(MainActivity.this, "/Message/GetListCount",
                paramsAll, false, false,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String code) {
                        // Failures are ignored, so the previous cached count stays in use.
                        setMessageCount(response, code);
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    /**
     * 设置消息数量
     *
     * @param response
     * @param code
     */
    public void setMessageCount(final JSONObject response, final String code) {
        try {
            // Only code "1" with a "recordCount" key changes anything; other codes, or a missing
            // "data" (getJSONObject throws into the catch), leave the count as it was.
            switch (code) {

                case "1":
                    JSONObject dataJson = response.getJSONObject("data");
                    if (null != dataJson) {
                        if (dataJson.has("recordCount")) {
                            recordCount = dataJson.getInt("recordCount");

                            // Cached so that requestDataCount can reuse it within the ten-minute
                            // window.
                            JpApplication.getUserPreferences().putInt(
                                    "MessageCount", recordCount);

                            ((HomeFragment) mFragments[0]).setCheckboxNumber();
                            ((UserMineFragment) mFragments[4]).setCheckboxNumber();
                        }

                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * tab切换
     *
     * @param position
     */
    @Override
    public void onTabChange(int position) {
        super.onTabChange(position);
        // Each tab's case refreshes its fragment and, for most tabs, calls postCountCode with a
        // tab label.
        switch (position) {
            case 0:

                if (mFragments != null && mFragments.length > 0) {

                    HomeFragment mMeFragment = (HomeFragment) mFragments[0];
                    if (mMeFragment != null && ((HomeFragment) mFragments[0]).mViewpager != null) {
                        // A set isRefresh flag restores the pager to HomeFragment.currentPosition
                        // once and clears the flag; otherwise the pager goes back to page 0 and
                        // the first page refreshes its KingKong section, with any failure ignored.
                        if (isRefresh) {
                            mMeFragment.mViewpager.setCurrentItem(((HomeFragment) mFragments[0]).currentPosition);
                            isRefresh = false;
                        } else {
                            try {
                                ((HomeFragment) mFragments[0]).mViewpager.setCurrentItem(0);
                                ((HomeDataFragment) ((HomeFragment) mFragments[0]).fragmentList.get(0)).refreshKingKong();

                            } catch (Exception e) {
                            }
                        }
                    }
                }
                postCountCode("home", "");
                break;
            case 1:
                postCountCode("category", "");
                break;
            case 2:
                // The square and mine tabs refresh only when isLogin() returns false; isLogin
                // returns checkUserId's result.
                if (!isLogin()) {
                    ((TownSquareFragment) instance.mFragments[2]).refreshData();
                }
                break;
            case 3:
                if (mFragments != null && mFragments.length > 0) {
                    postCountCode("cart ", "");
                    ((ShoppCarFragment) instance.mFragments[3]).onRefresh();
                }
                break;
            case 4:
                // Clears the isgoLogin flag whenever the mine tab is selected.
                if (JpApplication.isgoLogin) {
                    JpApplication.isgoLogin = false;
                }
                if (!isLogin()) {
                    ((UserMineFragment) instance.mFragments[4]).onRefresh();
                    postCountCode("my ", "");
                }

                break;
        }
    }

    //选择图片
    public void onImgSelect(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions must already be granted before the picker opens; otherwise
            // they are requested with request code 100 and this call returns without opening it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (selectPicHelper == null) {
                    selectPicHelper = new SelectPicHelper();
                }
                // The helper is kept on the activity so onActivityResult can reuse it to convert
                // the picked URIs.
                selectPicHelper.selectPic(this, 20971520, 16);
            } else {
                //申请相机权限
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 100);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Extra "typeWebPage" selects a tab; -1 is the default when it is absent.
        int typeWebPage = intent.getIntExtra("typeWebPage", -1);
        // Only 0 to 4 is accepted, matching the five fragments; other values leave the current tab
        // unchanged.
        if (typeWebPage >= 0 && typeWebPage < 5) {
            mCurrentTabIndex = typeWebPage;
        }
        if ("show".equals(JpApplication.updatePwd)) {
            // The flag is reset before the dialog is queued, so onWindowFocusChanged does not show
            // the same reminder a second time.
            JpApplication.updatePwd = "noshow";
            ThreadPoolUtil.runTaskInUIThread(() -> {
                isPasswordUpdate(mActivity, JpApplication.getInstance().getPersionUser().pwdMsg);
            });
        }
    }

    //密码修改提醒
    public void isPasswordUpdate(Context mActivity, String pwdMsg) {
        // Shows pwdMsg with a single button that closes the dialog and opens the password change
        // screen.
        OneButtonDialog hintDialog = new OneButtonDialog(mActivity);
        hintDialog.show();
        hintDialog.setHintText(pwdMsg);
        hintDialog.setRightButton("修改密码", view -> {
            hintDialog.dismiss();
            mActivity.startActivity(new Intent(mActivity, ModifyPersionPwdActivity.class));
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 避免多次调用
        if (hasFocus && !breakUpDdateAPK) {
            // Set before the request, so later focus gains on this instance never check again.
            breakUpDdateAPK = true;
            //检查更新
            requestVersionUpdate();
        }
        // Same one-shot reminder as in onNewIntent; whichever runs first consumes the "show" flag.
        if ("show".equals(JpApplication.updatePwd)) {
            JpApplication.updatePwd = "noshow";
            ThreadPoolUtil.runTaskInUIThread(() -> {
                isPasswordUpdate(mActivity, JpApplication.getInstance().getPersionUser().pwdMsg);
            });
        }
    }


    /**
     * Package-private flag, false until the first focus gain.
     */
    boolean breakUpDdateAPK;

    /**
     * 检查更新
     */
    private void requestVersionUpdate() {
        // Update checks run only on Wi-Fi; otherwise nothing happens until the next call, such as
        // result code 10086.
        if (!isWifiState()) {
            return;
        }
        PackageInfo pi = new Tools().getPackageInfo(MainActivity.this);
        //未获取到包信息
        if (pi == null) {
            return;
        }
        ArrayMap<String, String> mParams = new ArrayMap<>();
        // Sends the installed versionCode so the server can decide whether to answer with code
        // "1".
        mParams.put("Version", String.valueOf(pi.versionCode));
        VolleryJsonByRequest.requestPost(MainActivity.this, "shop/GetVersion", mParams, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String message) {
                switch (code) {
                    case "1":
                        // Parses the whole response on a pool thread and hands the bean to the
                        // Handler as what 3.
                        ThreadPoolUtil.runTaskInThread(() -> {
                            try {
                                VersionUpdateBean bean = GsonFactory.createGson().fromJson(response.toString(), VersionUpdateBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = bean;
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });

    }


    /**
     * 下载apk
     *
     * @param updatelog
     */
    public void downloadApk(String url, final String updatelog, String filePath) {

        // Downloads to the versioned filePath; errors, cancels and progress are ignored, so a
        // failed download simply shows no popup.
        XUtil.DownLoadFile(url, filePath, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Every finished file goes through shwoPw, which checks the signature before
                // offering an install.
                if (result != null) {
                    shwoPw(updatelog, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });

    }

    private void shwoPw(String updatelog, File result) {
        // A file that fails the package name and signature check is deleted and never offered.
        if (!isSignedLikeInstalledApp(result)) {
            result.delete();
            return;
        }
        // The popup appears only while the home tab is current and the activity is not finishing;
        // otherwise the verified file stays on disk for a later check.
        if (mCurrentTabIndex == 0 && !MainActivity.this.isFinishing()) {
            // 生成更新弹窗
            UpdateApkPw updateApkPw = new UpdateApkPw();
            //显示更新弹窗
            updateApkPw.showPopup(MainActivity.this, updatelog, () -> new Tools().installAPK(MainActivity.this, result));
        }
    }

    /**
     * Returns true only when the APK's package name equals this app's and its signature array
     * equals the installed one, element by element and in order.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            // Signatures are read from both the downloaded archive and the installed package for
            // comparison.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An unreadable archive or an empty signature list on either side counts as a
            // mismatch.
            if (archive == null || installed == null
                    || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any lookup failure, such as a missing package, is treated as a mismatch.
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the login screen opened in onClick, REQUEST_CODE_CHOOSE from
        // the picker, and 10086 retries the version check.
        switch (requestCode) {
            case 1:

                if (mFragments != null && mFragments.length > 0) {
                    HomeFragment mMeFragment = (HomeFragment) mFragments[0];

                    if (mMeFragment != null && ((HomeFragment) mFragments[0]).mViewpager != null) {
                        // The pager moves only if it is not already on page 0, restoring
                        // currentPosition once when isRefresh is set.
                        if (((HomeFragment) mFragments[0]).mViewpager.getCurrentItem() != 0) {
                            if (isRefresh) {
                                mMeFragment.mViewpager.setCurrentItem(((HomeFragment) mFragments[0]).currentPosition);
                                isRefresh = false;
                            } else {
                                ((HomeFragment) mFragments[0]).mViewpager.setCurrentItem(0);
                            }

                        }
                    }


                    // The square list is refreshed only when the square tab is current.
                    if (mCurrentTabIndex == 2) {
                        ((TownSquareFragment) mFragments[2]).refreshData();
                    }
                }
                break;

            case SelectPicHelper.REQUEST_CODE_CHOOSE:
                if (data != null) {
                    Intent intent7 = new Intent(MainActivity.this, PublishPlazaActivity.class);
                    if (selectPicHelper == null) {
                        selectPicHelper = new SelectPicHelper();
                    }
                    ArrayList<String> arrayList = selectPicHelper.getStringArrayList(MainActivity.this, Matisse.obtainResult(data));

                    // Media type is 0 when ContentUriUtil.isVideo returns -1 and 1 otherwise; the
                    // selected paths go along as "publish_media_url".
                    intent7.putExtra("publish_media_type", (ContentUriUtil.isVideo(arrayList) == -1) ? 0 : 1);
                    intent7.putExtra("publish_media_url", arrayList);
                    startActivity(intent7);
                }
                break;

            case 10086:

                requestVersionUpdate();
                break;

            default:
                break;

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.topbar_right:

                // A true checkUserId opens WeiChatLoginActivity with request code 1; otherwise
                // RemindMessageActivity opens with code 3000.
                if (JpApplication.getInstance().checkUserId())
                    startActivityForResult(new Intent(this, WeiChatLoginActivity.class), 1);
                else
                    startActivityForResult(new Intent(this, RemindMessageActivity.class), 3000);
                break;

            // 跳到搜索
            case R.id.topbar_search:
                startActivity(new Intent(MainActivity.this, ProductSerarchActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_alpha_in);
                break;

        }
    }

    /**
     * Returns true when the application instance is null, otherwise checkUserId's result.
     */
    @Override
    public boolean isLogin() {
        if (JpApplication.instance == null) {
            return true;
        } else {
            return JpApplication.instance.checkUserId();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event is consumed; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            exitBg();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitBg() {
        // Two presses within 2000 ms leave the app; for example presses at 0 and 1500 ms go home,
        // at 0 and 2500 ms the second shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showToast(MainActivity.this, getResources().getString(R.string.outexit));
            mExitTime = System.currentTimeMillis();
        } else {
            // Moves to the launcher instead of finishing, so this activity stays in its task.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the user leaves through exitBg.
        clearDiskCache(MainActivity.this);
    }


    /**
     * Works on memory: requests a garbage collection and clears Glide's memory cache.
     */
    public void clearDiskCache(final Context context) {
        System.gc();
        GlideImageUtils.clearMemory(context);
    }

}
