/*
 * Sets up process-wide state when the app starts: xUtils, the image loader, server addresses, the
 * status-bar height and, only once the privacy agreement is on record, the push SDK. It also acts
 * as a static registry of flags and addresses that other screens read and write, and holds the
 * logged-in user, token and shop ids, caching them in memory and loading them lazily from the
 * register_sp preferences. Most getters fall back to an empty user, so callers see empty fields
 * rather than a null user, and the check methods return true when a value is missing.
 */
package com.pellemex.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pellemex.UmengPushActivity;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.async.http.HttpRequest;
import com.pellemex.bean.BasicBean;
import com.pellemex.bean.GetStatisticsBean;
import com.pellemex.bean.PersionShopInfo;
import com.pellemex.bean.PersionUser;
import com.pellemex.bean.RequestContractBean;
import com.pellemex.bean.ShopInfoBean;
import com.pellemex.tools.statics.HttpUrlUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

public class JpApplication extends Application {

    /**
     * Assigned in onCreate; the static helpers below dereference it, so they work only after the
     * Application has been created.
     */
    public static JpApplication instance;
    private static RequestQueue mRequestQueue;

    /** 接口地址（登录后由 HttpUrlUtils.setUrl 按 IsSSL 重新设置） */
    public static String HttpBaseApi2 = HttpUrlUtils.BASE_HTTPS_API2;
    public static String BASE_URL_OnLinePay = HttpUrlUtils.BASE_HTTPS_API;
    public static String BASE_UP_HEAD = HttpUrlUtils.BASE_HTTPS_API;
    /**
     * These two addresses are fixed and are not changed by the system-property override in
     * onCreate.
     */
    public static String ShopApiHttp = "http://wd.mallapp.example/";
    public static String ShopBuyLimit = "http://wd.mallapp.example";
    /** 为 true 时 HttpUrlUtils.setUrl 不再修改地址 */
    public static boolean keepBaseUrls = false;

    public static boolean voleryTime = false;
    public static Map<String, String> versionMap = new HashMap<>();
    public static int mTopPadding;
    public static boolean isgoMain = true;
    public static boolean isgoLogin = false;
    public static boolean b_isreturnMainActivity = false;
    public static String updatePwd = "none";
    public static boolean pageGoOrder = false;
    public static boolean isHiddenLog = false;
    public static boolean isInit = false;
    public static String photoPage;
    public static long ShowAwardId;
    public static String deviceToken = "";

    public static String PayOrder;
    public static String PayPage;
    public static RequestContractBean bean;
    public static String PFd;
    public static String pfid;
    public static String isShowPersion;

    public static BasicBean mBasicBean = new BasicBean();
    public static ShopInfoBean mShopInfoBean = new ShopInfoBean();

    public GetStatisticsBean MgetStatisticsBean;

    private PersionUser user;
    private PersionShopInfo shopInfo;
    private String persionTokey;
    private String carId;
    private String tempShopId;
    private String tempLoginName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // A non-empty pellemex.server system property replaces every base address above at once,
        // including those in the two HttpRequest classes and AsyncHttpRequestUtil, and sets
        // keepBaseUrls to keep the override in force.
        String server = System.getProperty("pellemex.server");
        if (!TextUtils.isEmpty(server)) {
            HttpRequest.BASE_URL = server;
            com.pellemex.frame.HttpRequest.BASE_URL = server;
            HttpBaseApi2 = server;
            BASE_URL_OnLinePay = server;
            BASE_UP_HEAD = server;
            AsyncHttpRequestUtil.baseurlString = server;
            keepBaseUrls = true;
        }
        // Looks the platform's status_bar_height dimension up by name; when no such resource
        // exists the id is 0 and mTopPadding stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            mTopPadding = getResources().getDimensionPixelSize(resId);
        }
        // The SDK starts at launch only if agreement was saved on an earlier run; otherwise
        // initSdk must be called once the user agrees.
        if (getSharedPreferences("privacy_token", Context.MODE_PRIVATE).getBoolean("PrivacyProtocolIsOk", false)) {
            initSdk();
        }
    }

    /** 用户同意隐私协议后初始化第三方SDK */
    public void initSdk() {
        // isInit is set before the try, so it reads true even when SDK setup throws.
        isInit = true;
        try {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.setNotificationClickHandler(new UmengPushActivity());
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String token) {
                    // deviceToken stays empty until registration succeeds, and a failure leaves it
                    // empty.
                    deviceToken = token;
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } catch (Throwable e) {
            // 推送SDK依赖的可选组件不存在时不影响应用运行
        }
    }

    public static JpApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        // Built on first call from the application instance and reused for all later requests.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(instance);
        }
        return mRequestQueue;
    }

    public static JpShareferenceCache getUserPreferences() {
        return JpShareferenceCache.getInstance(instance);
    }

    /** 未登录时返回 true */
    public static boolean isLogin() {
        // Delegates to checkUserId, so a user with a missing or empty Userid also counts as logged
        // out.
        return instance.checkUserId();
    }

    private SharedPreferences registerSp() {
        return getSharedPreferences("register_sp", Context.MODE_PRIVATE);
    }

    /** 当前登录用户，内存中没有时从 register_sp 的 login_user 读取 */
    public PersionUser getPersionUser() {
        // The parsed user is cached, so later writes to login_user are not seen here; a missing or
        // unreadable value leaves user null and the preference is read again on the next call.
        if (user == null) {
            String json = registerSp().getString("login_user", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = GsonFactory.createGson().fromJson(json, PersionUser.class);
                } catch (Exception e) {
                    user = null;
                }
            }
        }
        return user;
    }

    /** 永不为 null */
    public PersionUser getUser_2() {
        // The fallback is a new PersionUser on each call and is not stored, so writes to it are
        // lost.
        PersionUser u = getPersionUser();
        return u == null ? new PersionUser() : u;
    }

    /**
     * Changes only the in-memory user; nothing in this class writes login_user, so after a restart
     * getPersionUser reads whatever that preference held.
     */
    public void setUser(PersionUser user) {
        this.user = user;
    }

    public String getPersionUserId() {
        PersionUser u = getPersionUser();
        return u == null ? null : u.Userid;
    }

    public String getUserId_2() {
        String id = getPersionUserId();
        // Returns an empty string both when no user is loaded and when the user has no id.
        return id == null ? "" : id;
    }

    /**
     * When no user is loaded, these getters return the field of a fresh empty PersionUser.
     */
    public String getUserName() {
        return getUser_2().LoginName;
    }

    public String getHead() {
        return getUser_2().Head;
    }

    public String getIsSuperLife() {
        return getUser_2().IsSuperLife;
    }

    public String getUserRatingId() {
        String id = getUser_2().UserRatingId;
        return id == null ? "" : id;
    }

    /** 店铺id：用户所属店铺，没有时用临时店铺id */
    public String getShopId() {
        String shopId = getUser_2().ShopId;
        // An empty ShopId falls back as well, and tempShopId is itself null until setTempShopId is
        // called.
        return TextUtils.isEmpty(shopId) ? tempShopId : shopId;
    }

    public String getShopCode() {
        // A non-empty ShopCode from setShopinfo takes precedence over the user's own ShopCode.
        if (shopInfo != null && !TextUtils.isEmpty(shopInfo.ShopCode)) {
            return shopInfo.ShopCode;
        }
        return getUser_2().ShopCode;
    }

    public void setShopinfo(PersionShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTempShopId(String tempShopId) {
        this.tempShopId = tempShopId;
    }

    public void setTempLoginName(String tempLoginName) {
        this.tempLoginName = tempLoginName;
    }

    public String getTempLoginName() {
        return tempLoginName;
    }

    public void setGetStatisticsBean(GetStatisticsBean bean) {
        MgetStatisticsBean = bean;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPersionTokey() {
        if (persionTokey == null) {
            // Read once from login_token with "" as the default, so after the first call later
            // preference changes made elsewhere are not seen.
            persionTokey = registerSp().getString("login_token", "");
        }
        return persionTokey;
    }

    public void setPerisonTokey(String tokey) {
        persionTokey = tokey;
        // Updates memory and persists with apply, so the disk write happens in the background.
        registerSp().edit().putString("login_token", tokey).apply();
    }

    // 以下检查在值缺失时返回 true
    public boolean checkUserId() {
        return TextUtils.isEmpty(getPersionUserId());
    }

    public boolean CheckUserName() {
        return TextUtils.isEmpty(getUserName());
    }

    public boolean checkShopId() {
        return TextUtils.isEmpty(getShopId());
    }

    public boolean checkUserShopId() {
        // Unlike checkShopId, this ignores tempShopId and looks only at the user's own ShopId.
        return TextUtils.isEmpty(getUser_2().ShopId);
    }

    public boolean checkrsShopId() {
        return TextUtils.isEmpty(getUser_2().rsShopId);
    }

    public boolean checkPersionTokey() {
        return TextUtils.isEmpty(getPersionTokey());
    }

    public boolean checkTempLoginName() {
        // Reads the field directly, so it returns true until setTempLoginName stores a non-empty
        // name.
        return TextUtils.isEmpty(tempLoginName);
    }
}
