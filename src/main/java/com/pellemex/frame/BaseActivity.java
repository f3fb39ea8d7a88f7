/*
 * Abstract base for the app's portrait-only activities. onCreate locks orientation, sets up the
 * action bar, may request permissions, and caches the inflater, screen metrics, resources and
 * self-references that later helpers read. A subclass calls addContentView, which puts its layout
 * inside base_activity's container and creates the TopView; setTitle and the action-bar toggles
 * then drive that TopView, so they must run after it. The class also wraps activity launching,
 * toasts, MobclickAgent pause/resume, login records in the register_sp preferences, logout cleanup
 * that goes through MainActivity.instance, click logging over HTTP, and a lazily built IWXAPI that
 * onDestroy detaches.
 */
package com.pellemex.frame;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.base.JpShareferenceCache;
import com.pellemex.tab.shoppcar.ShoppCarFragment;
import com.pellemex.tools.encrypt.Encryption;
import com.pellemex.tools.utils.ToastUtils;
import com.sobot.chat.ZCSobotApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {

    // 布局填充器
    protected LayoutInflater mInflater;

    /**
     * Created anew on every addContentView call and null before the first one; hideActionBar
     * checks for null, but setTitle and showActionBar dereference it directly.
     */
    public TopView mTopView;

    /**
     * Container looked up from whatever content view is current when addContentView runs; each
     * subclass layout is added into it.
     */
    public LinearLayout mViewContent;

    /**
     * Display density read once in onCreate, for example 2.0 on a 320 dpi screen, so 10 dp equals
     * 20 px.
     */
    protected float mDensity;

    /**
     * Pixel width and height are read once in onCreate and are not refreshed later.
     */
    public int mScreenWidth;

    public int mScreenHeight;

    /**
     * Cached IWXAPI, built on the first getWeixinApi call and detached in onDestroy.
     */
    public IWXAPI api;

    /**
     * mContext and mActivity are both set to this at the end of onCreate; the toast helpers read
     * mContext, so they must not run before onCreate has finished.
     */
    public Context mContext;

    /**
     * Request code passed to requestPermissions, so the permission result comes back tagged with
     * 0.
     */
    private final int REQUEST_PERMISSION = 0;
    /**
     * Page counter starting at 1 for subclasses that load paged data; nothing in this class
     * changes it.
     */
    public int mPage = 1;

    /**
     * Must be assigned before showNoNetworkAlert or hasNetwork is called, because both dereference
     * it.
     */
    public NetWorkUtils mNetWorkUtils;

    protected Resources mResources;

    public Activity mActivity;

    /**
     * Filled in by initService during onCreate.
     */
    public NotificationManager mNotificationManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports an app start to the push agent each time any subclass is created, before any
        // layout exists.
        PushAgent.getInstance(this).onAppStart();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar actionBar = getActionBar();
        // getActionBar returns null under a theme without a framework action bar, hence the check.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        // The permission check only runs while JpApplication.isInit is true.
        if (JpApplication.isInit) {
            requestPermissionSerice();
        }
        initService();
        // 初始化布局填充器
        mInflater = getLayoutInflater();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This calls the getResources override below, so mResources already has the font scale
        // forced to 1.0.
        mResources = this.getResources();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mDensity = dm.density;
        mContext = this;
        mActivity = this;
    }



    /**
     * 检测权限
     */
    public void requestPermissionSerice() {
        PackageManager pm = getPackageManager();
        // Grant state is read through PackageManager for this package, without prompting the user.
        boolean storageGranted = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneStateGranted = pm.checkPermission(PERMISSIONS_STORAGE[1], getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // A prompt is raised when phone state is denied on any API level, or when storage is
        // denied on API 23 or later. For example, API 22 with storage denied and phone state
        // granted requests nothing.
        if ((Build.VERSION.SDK_INT >= MURSHMALLOW && !storageGranted) || !phoneStateGranted) {
            requestPermission();
        }
    }

    private static final int MURSHMALLOW = 23;
    /**
     * All three permissions are requested together; index 1 is the one checked as phone state
     * above, so the order of this array matters.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED};

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION);
    }


    private void initService() {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Hooks that each subclass must supply; this class never calls them, so the subclass decides
     * when they run.
     */
    protected abstract void initViews();

    protected abstract void initEvents();

    /**
     * 为Activity添加布局
     */
    protected void addContentView(int layoutResId) {
        // Always resets the content view to base_activity first. ButterKnife binds only after the
        // subclass layout has been attached, so the bound views can be found.
        addContentView(layoutResId, false);
        ButterKnife.bind(this);
    }

    /**
     * 为Activity添加布局
     *
     * @param needActionbar 为true时不重新设置基础布局，并为内容留出actionbar的高度
     */
    protected void addContentView(int layoutResId, boolean needActionbar) {
        // With needActionbar true the current content view is kept, so it must already contain
        // base_activity_container, or the lookup below gives null.
        if (!needActionbar) {
            setContentView(R.layout.base_activity);

        }
        mTopView = new TopView(BaseActivity.this);
        mViewContent = (LinearLayout) findViewById(R.id.base_activity_container);

        // Inflated with attachToRoot false so the container supplies layout params; the view is
        // added explicitly below.
        ViewGroup customView = (ViewGroup) mInflater.inflate(layoutResId, mViewContent, false);

        if (needActionbar) {
            // Example: an actionbar_height of 48 px and an existing top padding of 8 px give 56
            // px, so the content starts below an overlaid bar.
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.actionbar_height) + customView.getPaddingTop();
            customView.setPadding(customView.getPaddingLeft(), paddingTop, customView.getPaddingRight(), customView.getPaddingBottom());
        }
        mViewContent.addView(customView);
        // Every page added this way shows the base bar instead of the search bar.
        mTopView.hideSearchShowBaseBar();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so MobclickAgent can time each visible session; subclasses that
        // override either method must call super.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 是否wifi管理
     */
    public boolean isWifiState() {
        // Returns true only when an active network exists and its type is Wi-Fi; no active
        // network, as in airplane mode, gives false.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }


    public synchronized boolean showNoNetworkAlert() {
        // Despite the name, this shows nothing: it is the negation of hasNetwork, true when the
        // state is NONE.
        return mNetWorkUtils.getConnectState() == NetWorkUtils.NetWorkState.NONE;
    }

    /**
     * 判断是否有网络
     *
     * @return 是否有网络
     */
    public boolean hasNetwork() {
        return mNetWorkUtils.getConnectState() != NetWorkUtils.NetWorkState.NONE;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 启动Activity
     *
     * @param cls 需要启动的Activity对象
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 启动Activity，并添加附加数据
     *
     * @param cls 需要启动的Activity对象
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // An explicit intent; a null bundle launches the activity with no extras.
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动Activity
     */
    protected void startActivity(String action) {
        startActivity(action, null);
    }

    /**
     * 启动Activity，并添加附加数据
     */
    protected void startActivity(String action, Bundle bundle) {
        Intent intent = new Intent();
        // An implicit intent resolved by action; if no activity matches, the platform's
        // startActivity throws ActivityNotFoundException.
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动一个Activity，并且在该Activity中返回结果时执行onActivityResult(int requestCode, int resultCode,
     * Intent data)方法
     *
     * @param cls
     */
    public void startActivityForResult(Class<?> cls) {
        // Uses request code 0 and no extras, so onActivityResult receives requestCode 0.
        startActivityForResult(cls, null, 0);
    }

    /**
     * 启动一个Activity，并且在该Activity中返回结果时执行onActivityResult(int requestCode, int resultCode,
     * Intent data)方法
     *
     * @param cls         需要启动的Activity
     * @param bundle      启动Activity所携带的数据
     * @param requestCode requestCode标识
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showShortToast(int idRes) {
        // The resource id is turned into a string here, so this takes the String path of
        // ToastUtils.
        showCustomToast(getString(idRes));
    }

    protected void showShortToast(String text) {
        showCustomToast(text);
    }

    public void showCustomToast(String message) {
        ToastUtils.showToast(mContext, message);
    }

    public void showCustomToast(int message) {
        ToastUtils.showToast(mContext, message);
    }

    public void showCustomToastCircular(int message) {
        // Behaves the same as showCustomToast(int); showToast(int) routes through here.
        ToastUtils.showToast(mContext, message);

    }

    public void showToast(String message) {
        showCustomToast(message);
    }

    public void showToast(int message) {
        showCustomToastCircular(message);
    }

    public void onLeftClicked(View view) {
        // Default handler for the top bar's left button closes the activity; onRightClicked below
        // does nothing unless a subclass overrides it.
        finish();
    }

    public void onRightClicked(View view) {

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the title into TopView, so calling this before addContentView fails on the null
        // mTopView.
        mTopView.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        mTopView.setTitle(titleId);
    }

    protected void hideActionBar() {
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // hideActionBar tolerates a missing TopView, but showActionBar does not.
        if (mTopView != null) {
            mTopView.hideActionBar();
        }
    }

    protected void showActionBar() {
        if (getActionBar() != null) {
            getActionBar().show();
        }
        mTopView.showActionBar();
    }

    /**
     * 存储用户信息到本地
     */
    public void saveSharePreferences(String userName, String passWord, String userId, String token, boolean state) {
        // The username and password are stored encrypted. The user id is stored twice, under
        // login_user and under a key built from the encrypted name (login_user_ plus that name),
        // so it can be found per account.
        String en_userName = Encryption.encrypt(userName);
        String en_passWord = Encryption.encrypt(passWord);
        SharedPreferences preferences = this.getSharedPreferences("register_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null token keeps the previously saved one, or an empty string if there is none, and
        // also pushes it back into JpApplication; a non-null token is only written to preferences
        // here.
        if (token == null) {
            String lastToken = preferences.getString("login_token", "");
            JpApplication.getInstance().setPerisonTokey(lastToken);
            editor.putString("login_token", lastToken);
        } else {
            editor.putString("login_token", token);
        }
        editor.putString("login_username", en_userName);
        editor.putString("login_user", userId);
        editor.putString("login_user_" + en_userName, userId);
        editor.putString("login_password", en_passWord);
        editor.putBoolean("isThirdParty", state);
        // apply writes to disk asynchronously, so the call returns before the file is updated.
        editor.apply();
    }

    /**
     * 获得用户昵称
     *
     * @param userNickName
     */
    public void saveUserName(String userNickName) {
        // The nickname lives in a separate preferences file that is itself named login_username;
        // getUserName returns an empty string if nothing has been saved.
        SharedPreferences userNameThirdLogin = getSharedPreferences("login_username", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userNameThirdLogin.edit();
        editor.putString("login_username", userNickName);
        editor.apply();
    }

    public String getUserName() {
        SharedPreferences userNameThirdLogin = getSharedPreferences("login_username", Context.MODE_PRIVATE);
        return userNameThirdLogin.getString("login_username", "");
    }

    /**
     * 退出登录
     *
     * @param isQuitTotalLogin 是否整个程序退出 true整个应用退出，false仅仅退出登录
     */
    public void quitLogin(boolean isQuitTotalLogin) {

        // Nothing is cleared when MainActivity has no live instance; clearSharePreferences depends
        // on that instance.
        if (MainActivity.instance == null) return;
        ZCSobotApi.outCurrentUserZCLibInfo(mContext); // 清除客服用户信息
        clearSharePreferences();
        // Fragment slot 3 is cast to ShoppCarFragment and its adapter is emptied, so mFragments
        // must hold that fragment at index 3.
        if (MainActivity.instance != null && MainActivity.instance.mFragments != null) {
            ((ShoppCarFragment) MainActivity.instance.mFragments[3]).clearAdapter();

        }
        JpApplication.getUserPreferences().putString("buyShopInfoJson", "");

        // The JpApplication token is blanked only for a full quit; a plain logout keeps it while
        // the user records are cleared.
        if (isQuitTotalLogin) { // 出去手机登录后是否保留登录状态
            JpApplication.getInstance().setPerisonTokey("");
        }
        JpApplication.getUserPreferences().putInt("MessageCount", 0);

        if (JpApplication.versionMap != null) {
            // The map is emptied, leaving only refreshMain set to yes.
            JpApplication.versionMap.clear();
            JpApplication.versionMap.put("refreshMain", "yes");
        }
    }

    /**
     * 清空登录记录与 token 等
     */
    public void clearSharePreferences() {
        // Reads through MainActivity.instance rather than this activity; preferences opened by
        // name are shared app-wide, so the same register_sp file is edited.
        SharedPreferences preferences = MainActivity.instance.getSharedPreferences("register_sp", Context.MODE_PRIVATE);
        String lastLoginType = JpShareferenceCache.getInstance(MainActivity.instance).getString("LoginType", "");
        SharedPreferences.Editor editor = preferences.edit();

        // The saved username is wiped only when the last login type equals the 微信用户 label; for any
        // other type the name stays, while the password and user id are always blanked.
        if (TextUtils.equals("微信用户", lastLoginType)) {
            editor.putString("login_user_login_username", "");
            editor.putString("login_username", "");
        }
        editor.putString("login_password", "");
        editor.putString("login_user", "");
        // isThirdParty is set to true on logout.
        editor.putBoolean("isThirdParty", true);
        editor.apply();
        // The in-memory shop info and user are nulled along with the stored records.
        JpApplication.getInstance().setShopinfo(null);
        JpApplication.getInstance().setUser(null);

        JpShareferenceCache.getInstance(MainActivity.instance).putString("endLogin_userId", "");
        JpShareferenceCache.getInstance(MainActivity.instance).putString("LoginType", ""); // 清空上次登录类型信息
    }

    /**
     * 记录点击数据
     *
     * @param url
     * @param productCode
     */
    public void postCountCode(String url, String productCode) {
        RequestParams params = new RequestParams("http://shop.example/AppLog/AppLog");
        params.addParameter("Url", url);
        // A null product code becomes an empty string and an empty user id becomes 0, so a guest
        // click sends UserId=0.
        params.addParameter("productcode", productCode == null ? "" : productCode);
        params.addParameter("UserId", TextUtils.isEmpty(JpApplication.getInstance().getUserId_2()) ? "0" : JpApplication.getInstance().getUserId_2());
        params.addParameter("shopid", JpApplication.getInstance().getShopId());
        // The post runs asynchronously and all four callbacks are empty, so the method returns at
        // once and any failure is ignored.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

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
        });
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() { // 检测登录
        // True whenever JpApplication.instance is null; otherwise the result of checkUserId.
        return JpApplication.instance == null || JpApplication.instance.checkUserId() == true;
    }

    /**
     * 返回启动页面
     */
    public void startBackGoStartPage() {
        Intent intent = new Intent(this, WeiChatLoginActivity.class);
        intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
        // Request code 1, so the result of the login screen arrives in onActivityResult with
        // requestCode 1.
        startActivityForResult(intent, 1);
    }

    /**
     * 微信
     */
    public IWXAPI getWeixinApi() {
        // The API object is created once per activity, while registerApp runs on every call on
        // both branches.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
            api.registerApp("YOUR_WEIXIN_APP_ID");
        } else {
            api.registerApp("YOUR_WEIXIN_APP_ID");
        }
        return api;
    }

    @Override
    protected void onDestroy() {
        if (api != null) {
            // Detach happens before super.onDestroy so the cached API lets go of this activity
            // while it is still valid.
            api.detach();
        }
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup passes through here. When the font scale is not 1.0, for example
        // 1.3, the shared configuration is set to 1.0 so sp sizes render like dp. On API 17 and
        // later a configuration context supplies the returned Resources, and scaledDensity on the
        // original metrics is reset to density; on older levels the existing Resources is updated
        // in place.
        Resources res = super.getResources();
        // 当字体缩放比例不为1.0f时，强制设置字体缩放比例为1.0，以解决设置中更改字体后导致的界面错乱问题
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = createConfigurationContext(config).getResources();
                // 因为方法createConfigurationContext只会影响这个Context的字体缩放比例，所以还是不会影响系统默认字体缩放比例
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                // 弃用方法
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }

}
