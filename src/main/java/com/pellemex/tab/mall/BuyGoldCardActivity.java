/*
 * Shows a web page for buying or sharing a VIP card level inside a WebView, and turns calls from
 * that page's script into native actions. initViews reads the intent flags, sets up the WebView
 * with a blocking loading dialog, and registers the script bridge. initEvents then posts to
 * /Shop/ShopVipBuy. On success, mHandler stores the share fields and loads either the share URL or
 * the buy URL. JsCallJavaMethod moves each script call to the main thread, checks the current
 * page's host, and dispatches on a code string to navigation, share popups, login or payment order
 * requests. The share listeners read the title, image, description and URL fields that the handler
 * filled.
 */
package com.pellemex.tab.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BuyGoldCardBean;
import com.pellemex.bean.RecommendGoldCardBean;
import com.pellemex.bean.UpdateStoreBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.find.ProductSharePopVip;
import com.pellemex.tab.shoppcar.BuyGoldCarPayActiviity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.dialog.RecommendGoldDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：购买VIP卡
 */
public class BuyGoldCardActivity extends BaseAllTabAtivity {
    /**
     * Share popup used in super mode and by the title-bar button. It is built on first use and
     * reused after that.
     */
    private PurchasePw kaitongSharePw;
    /**
     * Share popup used outside super mode. A new instance replaces it on every share call from the
     * page, and tuijainItemsOnClick dismisses it.
     */
    private ProductSharePopVip tuijianSharePw;
    /**
     * Set by the generated binding from R.id.web_detail. It stays null until ButterKnife.bind runs
     * in onCreate.
     */
    WebView mWebDetail;
    /**
     * This field and the four after it are copied from the ShopVipBuy response in handler case 1.
     * They stay null until that message arrives.
     */
    private String strUrl;
    private String productDesc;
    private String contentImg;
    private String titleString;
    private String ShareVipCard;
    /**
     * Comes from the isSuper extra. It selects level "2" instead of "3" in requestData, clears the
     * share icon, and decides which popup the page's share call opens.
     */
    private boolean isSuper;
    /**
     * Loading dialog that the user cannot cancel. initViews shows it and every onPageFinished
     * dismisses it.
     */
    private CustomDialogNetWork customDialog;
    /**
     * Comes from the TuiJianJK extra and defaults to 0. A value of 1 makes the handler load
     * ShareUrl instead of BuyUrl, and any nonzero value hides the share icon.
     */
    private int pageType;
    /**
     * Anchor view for both share popups, bound from R.id.rl_buy_gold_card.
     */
    RelativeLayout mRlBuyGoldCard;
    /**
     * Adds typeid=1 as an extra query parameter, joined with & when the URL already has a ? and
     * with ? otherwise. For example, page?a=1 becomes page?a=1&typeid=1 and page becomes
     * page?typeid=1. The view is then made visible and loads the URL. A null url throws inside the
     * try, and the exception is only printed.
     */
    public void setData(String url, WebView wv) {
        try {
            if (url.indexOf("?") != -1) {
                url += "&typeid=1";
            } else {
                url += "?typeid=1";
            }
            wv.setVisibility(View.VISIBLE);
            wv.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before ButterKnife.bind, because the binding looks up both
        // required views and throws if one is missing. initViews must run before initEvents,
        // because requestData reads isSuper, which initViews sets.
        addContentView(R.layout.activity_buy_gold_card);
        //初始化黄油刀
        ButterKnife.bind(this);
        //初始化控件
        initViews();
        //添加事件
        initEvents();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initViews() {
        super.initViews();
        //购买黄金还是金冠
        Intent intent = getIntent();
        // Without an intent, both flags keep their defaults of 0 and false.
        if (intent != null) {
            pageType = intent.getIntExtra("TuiJianJK", 0);
            isSuper = getIntent().getBooleanExtra("isSuper", false);
        }
        //非超级黄金且 pageType 为0时才显示分享按钮
        if (isSuper) {
            mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (pageType == 0) {
                mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
            } else {
                mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        //webview 属性设置
        WebSettings webSettings = mWebDetail.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);  //让图片自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        //showDialog
        customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout, R.style.DialogTheme);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();

        mWebDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including later navigations. Calling dismiss on a
                // dialog that is already hidden has no effect.
                customDialog.dismiss();
            }
        });

        //设置Web标题
        mWebDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the activity keeps its previous title.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        mWebDetail.getSettings().setJavaScriptEnabled(true);
        // Exposes JsCallJavaMethod to page scripts under the name InterfaceTest. javaPassValue is
        // its only annotated method, and so the only method a script can call.
        mWebDetail.addJavascriptInterface(new JsCallJavaMethod(), "InterfaceTest");
    }

    /**
     * Created during construction on the main thread, so every message is handled there. The
     * ShopVipBuy callback, the bridge and the QR-code share button post codes 1 to 5. Each case
     * either loads the page, starts MainActivity and finishes this screen, or shows the
     * recommender dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // One Intent is built for every message, but only cases 2 to 4 use it.
            Intent intent = new Intent();
            switch (msg.what) {
                //获取到页面数据后加载网页
                case 1:
                    // Expects msg.obj to be the BuyGoldCardBean posted by requestData, with a
                    // non-null data member.
                    BuyGoldCardBean phoneReturn1 = (BuyGoldCardBean) msg.obj;
                    titleString = phoneReturn1.data.SendTitle;
                    productDesc = phoneReturn1.data.SendContent;
                    contentImg = phoneReturn1.data.SendImg;
                    strUrl = phoneReturn1.data.SendUrl;
                    ShareVipCard = phoneReturn1.data.ShareVipCard;
                    // pageType 1 loads the share page; any other value loads the buy page.
                    if (pageType == 1) {
                        mWebDetail.loadUrl(phoneReturn1.data.ShareUrl);
                    } else {
                        mWebDetail.loadUrl(phoneReturn1.data.BuyUrl);
                    }
                    break;
                //返回首页
                case 2:
                    // Cases 2, 3 and 4 differ only in the typeWebPage extra passed to MainActivity
                    // (0, 4 and 3). All three finish this screen.
                    intent.setClass(mContext, MainActivity.class);
                    intent.putExtra("typeWebPage", 0);
                    startActivity(intent);
                    finish();
                    break;
                //我已预约,成功确认
                case 3:
                    intent.setClass(BuyGoldCardActivity.this, MainActivity.class);
                    intent.putExtra("typeWebPage", 4);
                    startActivity(intent);
                    finish();
                    break;
                //开通超级黄金成功
                case 4:
                    intent.setClass(BuyGoldCardActivity.this, MainActivity.class);
                    intent.putExtra("typeWebPage", 3);
                    startActivity(intent);
                    finish();
                    break;
                case 5:
                    //点击联系推荐人自行扫码加好友：
                    RecommendGoldDialog dialog = new RecommendGoldDialog(BuyGoldCardActivity.this);
                    // The bean is built by hand with only ShareVipCard and SendUrl set, both taken
                    // from the last ShopVipBuy response.
                    RecommendGoldCardBean recommendGoldCardBean = new RecommendGoldCardBean();
                    RecommendGoldCardBean.DataBean goldCardBean = new RecommendGoldCardBean.DataBean();
                    goldCardBean.ShareVipCard = ShareVipCard;
                    goldCardBean.SendUrl = strUrl;
                    recommendGoldCardBean.setData(goldCardBean);
                    dialog.show(recommendGoldCardBean);
                    break;

            }
        }
    };
    //推荐分享内容
    private View.OnClickListener tuijainItemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the popup first, then acts on the pressed button. The two share buttons
            // differ only in their SHARE_MEDIA target.
            ShareUtils shareUtils = new ShareUtils();
            tuijianSharePw.dismiss();
            switch (v.getId()) {
                //弹出二维码照片界面
                case R.id.bt_product_two_code:
                    // Goes through mHandler, so the QR dialog is built in handler case 5.
                    mHandler.sendEmptyMessage(5);
                    break;
                case R.id.bt_copy_product_link:
                    // Copies the share URL, not the URL of the page currently shown.
                    Tools.copy(strUrl, BuyGoldCardActivity.this);
                    BuyGoldCardActivity.this.showShortToast("复制成功");
                    break;
                case R.id.bt_weichat_friend:
                    shareUtils.onClickShared(BuyGoldCardActivity.this, titleString, contentImg, productDesc, strUrl, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_weichat_moments:
                    shareUtils.onClickShared(BuyGoldCardActivity.this, titleString, contentImg, productDesc, strUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
            }
        }
    };
    //开通黄金分享内容
    private View.OnClickListener kaitongItemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same content fields as the other listener. Here btWeichat maps to
            // WEIXIN_CIRCLE and bt_weichatFriend maps to WEIXIN.
            ShareUtils shareUtils = new ShareUtils();
            kaitongSharePw.dismiss();
            switch (v.getId()) {
                case R.id.btWeichat:
                    shareUtils.onClickShared(BuyGoldCardActivity.this, titleString, contentImg, productDesc, strUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_weichatFriend:
                    shareUtils.onClickShared(BuyGoldCardActivity.this, titleString, contentImg, productDesc, strUrl, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_copy_product_link:
                    Tools.copy(strUrl, BuyGoldCardActivity.this);
                    BuyGoldCardActivity.this.showShortToast("复制成功");
                    break;
            }
        }
    };

    /**
     * Bridge object registered as InterfaceTest. Page scripts call javaPassValue with an action
     * code and an optional parameter, whose meaning depends on the code.
     */
    class JsCallJavaMethod {
        @JavascriptInterface
        public void javaPassValue(String str, String param) {
            // 网页的调用在js桥线程上到来：转到主线程查当前网页，只有本应用服务器的网页可用此桥
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The bridge thread returns at once. The repeated call runs on the main looper, so
                // it passes this branch and reaches the host check.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        javaPassValue(str, param);
                    }
                });
                return;
            }
            // Uses the URL loaded at the moment the call runs, so a call that arrives after a
            // navigation is judged by the new page.
            if (!WebPageActivity.isOwnHost(mWebDetail.getUrl())) {
                return;
            }
            Intent intent = new Intent();
            // Unknown codes do nothing. str must not be null, because a switch on a null String
            // throws.
            switch (str) {
                //返回首页
                case "0":
                    mHandler.sendEmptyMessage(2);
                    break;
                //我已预购
                case "1":
                    mHandler.sendEmptyMessage(3);
                    break;
                //开通超级黄金成功
                case "2":
                    mHandler.sendEmptyMessage(4);
                    break;
                //购买超级黄金
                case "3":
                    // 未登录先去登录，否则跳转至购买超级黄金的界面
                    if (JpApplication.instance.checkUserId()) {
                        // A true checkUserId result is treated as no logged-in user, so the login
                        // screen opens for a result with request code 1. Otherwise param is used
                        // as the product code, and an empty param does nothing.
                        intent.setClass(BuyGoldCardActivity.this, WeiChatLoginActivity.class);
                        intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                        startActivityForResult(intent, 1);
                    } else {
                        if (!TextUtils.isEmpty(param)) {
                            intent.setClass(BuyGoldCardActivity.this, BuyGoldCarPayActiviity.class);
                            intent.putExtra("ProductCode", param);
                            startActivity(intent);
                        }
                    }
                    break;
                // 分享
                case "4":
                    // Super mode applies the same login check as onRightClicked and reuses the
                    // lazily built PurchasePw. Other modes build a new ProductSharePopVip on each
                    // call and skip the login check.
                    if (isSuper) {
                        if (JpApplication.getInstance().checkUserId()) {
                            showToast("请先登录");
                            return;
                        }
                        if (kaitongSharePw == null) {
                            kaitongSharePw = new PurchasePw(BuyGoldCardActivity.this, R.layout.pw_purchase, kaitongItemsOnClick, 1);
                        }
                        kaitongSharePw.showAtLocation(mRlBuyGoldCard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        tuijianSharePw = new ProductSharePopVip(BuyGoldCardActivity.this, R.layout.layout_share_app, tuijainItemsOnClick, false);
                        tuijianSharePw.showAtLocation(mRlBuyGoldCard,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;
                // 检查升级信息
                case "5":
                    // Starts the GetLevelUpNew to CreateLevelUpNew chain, which may end in
                    // PayMoneyActivity.
                    requestUpdataInfo();
                    break;
                // 跳转商品详情页
                case "6":
                    // param is passed on as the product id without any check.
                    Intent intent2 = new Intent(BuyGoldCardActivity.this, ProductdetailsActivity.class);
                    intent2.putExtra("id", param);
                    BuyGoldCardActivity.this.startActivity(intent2);
                    break;
            }

        }
    }

    /**
     * Posts the user's shop id, user id and mobile to /Shop/CreateShopBuyVip. A positive numeric
     * response is stored in JpApplication.pfid and opens PayMoneyActivity with MyUserRatingId 3.
     * Zero or less shows state.error when the result has one. A non-numeric response ends in the
     * catch with no feedback.
     */
    private void getpfId() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ShopId", JpApplication.getInstance().getUser_2().rsShopId);
        params.put("UserId", JpApplication.getInstance().getUser_2().Userid);
        params.put("Mobile", JpApplication.getInstance().getUser_2().Mobile);
        params.put("v", "v2");
        VolleryJsonDataRequest.requestPost(this, "/Shop/CreateShopBuyVip", params, false, true, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject result, String response, String msg) {
                if (response != null) {
                    try {
                        // Example: response "57" gives pfId 57, so pfid and ContractId are both
                        // "57".
                        int pfId = Integer.valueOf(response);
                        if (pfId > 0) {
                            JpApplication.pfid = String.valueOf(pfId);
                            Intent in = new Intent(mContext, PayMoneyActivity.class);
                            in.putExtra("ContractId", String.valueOf(pfId));
                            in.putExtra("MyUserRatingId", "3");
                            mContext.startActivity(in);
                        } else if (result.has("state") && result.getJSONObject("state").has("error")) {
                            String error = result.getJSONObject("state").getString("error");
                            if (error != null) {
                                ToastUtils.showToast(mContext, error);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Page data is fetched once per creation. The page loads only after the response reaches
        // mHandler.
        requestData();
    }

    /**
     * Posts to /Shop/ShopVipBuy with level "2" in super mode and "3" otherwise, and adds mobile
     * only when it is known. Only response code "1" is handled: the whole object is parsed into
     * BuyGoldCardBean and passed to mHandler as message 1. Any other code loads no page, so the
     * loading dialog stays up.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("shopcode", TextUtils.isEmpty(JpApplication.getInstance().getUser_2().ShareShopCode) ? "" : JpApplication.getInstance().getUser_2().ShopCode);
        map.put("v", "v0");
        if (!TextUtils.isEmpty(JpApplication.getInstance().getUser_2().Mobile)) {
            map.put("mobile", JpApplication.getInstance().getUser_2().Mobile);
        }
        map.put("level", isSuper ? "2" : "3");
        VolleryJsonObjectRequest.requestPost(BuyGoldCardActivity.this, "/Shop/ShopVipBuy", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject object, String response) {
                Log.d("response", object.toString());
                switch (response) {
                    //通过Code来判断返回
                    case "1":
                        BuyGoldCardBean phoneReturn = GsonFactory.createGson().fromJson(object.toString(), BuyGoldCardBean.class);
                        // Sent through mHandler, so the field updates and loadUrl happen in
                        // handleMessage.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = phoneReturn;
                        mHandler.sendMessage(msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                showCustomToast(R.string.no_network);
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        try {
            if (JpApplication.getInstance().checkUserId()) {
                showToast("请先登录");
                return;
            }
            if (kaitongSharePw == null) {
                kaitongSharePw = new PurchasePw(BuyGoldCardActivity.this, R.layout.pw_purchase, kaitongItemsOnClick, 1);
            }
            kaitongSharePw.showAtLocation(mRlBuyGoldCard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks /Shop/GetLevelUpNew about an existing upgrade order. A positive PfId opens
     * PayMoneyActivity with it, zero or less calls CreateLevelUpNew, and a null PfId does nothing.
     * The method returns before any request when checkShopId is true. Response codes other than
     * "0" and "1" show the server message.
     */
    public void requestUpdataInfo() {
        Map<String, String> params = new ArrayMap<>();
        if (JpApplication.getInstance().checkShopId()) return;
        params.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        String url = "Shop/GetLevelUpNew";
        VolleryJsonByRequest.requestPost(mContext, url, params, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject object, String response, String msg) {
                switch (response) {
                    case "0":
                    case "1":
                        //找到data的节点
                        try {
                            JSONObject data = object.getJSONObject("data");
                            // Stops without creating an order when EditTxtUtils.isNull rejects the
                            // data text.
                            if (data == null || EditTxtUtils.isNull(data.toString())) return;
                            //通过Gson解析并返回对象
                            UpdateStoreBean dataBean = GsonFactory.createGson().fromJson(data.toString(), UpdateStoreBean.class);
                            if (dataBean.PfId != null) {
                                // Example: PfId "12" opens payment for contract 12, while "0"
                                // creates a new upgrade order instead.
                                if (Integer.valueOf(dataBean.PfId) > 0) {
                                    Intent in = new Intent(BuyGoldCardActivity.this, PayMoneyActivity.class);
                                    in.putExtra("ContractId", dataBean.PfId);
                                    startActivity(in);
                                } else {
                                    CreateLevelUpNew();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing or non-object data node is treated like having no existing
                            // order, so a new one is created.
                            CreateLevelUpNew();
                        }
                        break;
                    default:
                        DialogManager.showCustomToast(mContext, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    //创建升级单，成功后跳转支付
    public void CreateLevelUpNew() {
        // Posts the shop id to /Shop/CreateLevelUpNew after a checkUserShopId guard. Only code "1"
        // with a positive data.PfId opens PayMoneyActivity; other codes show msg.
        Map<String, String> params = new HashMap<>();
        if (JpApplication.getInstance().checkUserShopId()) return;
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        String url = "/Shop/CreateLevelUpNew";
        VolleryJsonByRequest.requestPost(this, url, params, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String response, String msg) {
                switch (response) {
                    //创建成功
                    case "1":
                        try {
                            JSONObject data = result.getJSONObject("data");
                            if (data == null || EditTxtUtils.isNull(data.toString())) return;
                            if (data.getString("PfId") != null) {
                                // The PfId text is parsed and turned back into a string, so "0012"
                                // is sent as "12". Non-numeric text ends in the generic catch
                                // below.
                                int pfId = Integer.valueOf(data.getString("PfId"));
                                if (pfId > 0) {
                                    Intent in = new Intent(BuyGoldCardActivity.this, PayMoneyActivity.class);
                                    in.putExtra("ContractId", String.valueOf(pfId));
                                    startActivity(in);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //其他问题
                    default:
                        // Shows the server's message for any code other than "1".
                        DialogManager.showCustomToast(BuyGoldCardActivity.this, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }
}
