/*
 * Shows the web page named by the "url" extra in a WebView and links that page to native screens.
 * setData starts the load with a suffix added to the address. When a load ends, the WebViewClient
 * sends user details into the page through a javascript:userInfo call. The page calls back through
 * the InterfaceTest bridge to open screens or to set the share text. User ids and bridge actions
 * are only given to pages whose host passes isOwnHost. The share text stored by the page is later
 * used by onRightClicked and statShared.
 */
package com.pellemex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.async.http.HttpRequest;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.InterfaceTest;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.XiaozhenPw;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebPageActivity extends BaseAllTabAtivity {

    /**
     * Address from the launching intent, without the suffix that setData adds; onRightClicked
     * builds the share link from it.
     */
    private String mUrl;
    /**
     * Null before setup and after onDestroy; isOwnPage treats null as not own, so bridge calls
     * queued after destroy do nothing.
     */
    private WebView mVS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_downparams);

        Intent intent = getIntent();
        // With no url extra the screen closes before any WebView setup, so mVS stays null.
        if (intent == null || intent.getStringExtra("url") == null) {
            finish();
            return;
        }

        mUrl = intent.getStringExtra("url");

        mVS = (WebView) findViewById(R.id.fragment_down_webview1);
        WebSettings settings = mVS.getSettings();
        // JavaScript must be on for both the userInfo calls and the InterfaceTest bridge.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        mVS.setVisibility(View.VISIBLE);
        setData();
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            // Copies the page title into the screen title; a null title keeps the old one.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null)
                    setTitle(title);
            }

        };
        mVS.setWebChromeClient(mWebChromeClient);

        mVS.setWebViewClient(new WebViewClient() {
            /**
             * 网页加载完成时会回调
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including the reloads started by
                // onActivityResult.
                super.onPageFinished(view, url);

                // Only sets the share icon; in this class the right view is made visible only by
                // javaShareValue.
                mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);

                // When checkUserId() reports true, the page gets an empty id, which is the same
                // case where onRightClicked sends the user to log in; otherwise Userid and
                // ShareShopCode go only to pages on an own host, and other pages get no call.
                if (JpApplication.getInstance().checkUserId()) {
                    //回调js方法
                    mVS.loadUrl("javascript:userInfo('')");
                } else if (isOwnHost(url)) {
                    //回调js方法（用户信息只交给本应用服务器的网页）
                    mVS.loadUrl("javascript:userInfo('" + JpApplication.getInstance().getUser_2().Userid + "','" + JpApplication.getInstance().getUser_2().ShareShopCode + "')");
                }
            }

            // Older-platform hook that loads the link into this same view and returns false; on
            // API 24 and later WebView calls the overload below instead, and that overload lets
            // WebView follow the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

        // Registered below under the name InterfaceTest, which page scripts call, for example
        // InterfaceTest.javaPassValue('2', id).
        jsCallJavaMethod = new InterfaceTest() {
            @Override
            @JavascriptInterface
            public void javaPassValue(String type, String value) {
                // 网页的调用在js桥线程上到来：转到主线程查当前网页，只有本应用服务器的网页可用此桥
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    runOnUiThread(() -> javaPassValue(type, value));
                    return;
                }
                // A call from a page on another host is dropped, and the page gets no feedback.
                if (!isOwnPage()) {
                    return;
                }
                // Unknown type codes do nothing; value is only read by codes 2, 4 and 7.
                switch (type) {
                    case "1":
                        //登陆
                        Intent intent = new Intent(mContext, WeiChatLoginActivity.class);
                        // Request code 1 makes onActivityResult reload the page, so onPageFinished
                        // sends userInfo again.
                        startActivityForResult(intent, 1);
                        break;
                    case "2":
                        //跳转到js传过来的商品详情界面
                        Intent intent3 = new Intent(mContext, ProductdetailsActivity.class);
                        intent3.putExtra("id", value);
                        mContext.startActivity(intent3);
                        break;
                    case "3":
                        //小镇生活
                        startActivity(XiaoZhenLiveActivity.class);
                        break;
                    case "4":
                        //跳转到js传过来的发现链接界面
                        Intent intent2 = new Intent(mContext, FindLinkActivity.class);
                        intent2.putExtra("id", value);
                        mContext.startActivity(intent2);
                        break;
                    case "5":
                        //回到主页
                        Intent intent4 = new Intent(mContext, MainActivity.class);
                        intent4.putExtra("typeWebPage", 3);
                        startActivity(intent4);
                        ((Activity) mContext).finish();
                        break;
                    case "6":
                        Intent startgoods = new Intent(mActivity, MyCouponsActivity.class);
                        startActivity(startgoods);
                        break;
                    case "7":

                        // Opens another instance of this activity with value as its url, so that
                        // page gets the same suffix, bridge and host checks.
                        Intent webPage = new Intent(mContext, WebPageActivity.class);
                        webPage.putExtra("url", value);
                        mContext.startActivity(webPage);
                        break;


                }

            }

            @Override
            @JavascriptInterface
            public void javaShareValue(String title, String content, String showImg) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    runOnUiThread(() -> javaShareValue(title, content, showImg));
                    return;
                }
                if (!isOwnPage()) {
                    return;
                }
                // Shows the share button and replaces the default title, image and text that
                // statShared would otherwise send.
                mTopView.mRightView.setVisibility(View.VISIBLE);
                WebPageActivity.this.title = title;
                WebPageActivity.this.showImg = showImg;
                WebPageActivity.this.content = content;

            }


        }

        ;
        mVS.addJavascriptInterface(jsCallJavaMethod, "InterfaceTest");


    }


    InterfaceTest jsCallJavaMethod;//js Java互调对象

    /**
     * 当前网页是否在本应用自己的服务器上（只有这些网页可用js Java互调对象），须在主线程调用
     */
    private boolean isOwnPage() {
        // mVS.getUrl() is the page shown now, not the address first passed in, so navigating to
        // another host takes away bridge access.
        return mVS != null && isOwnHost(mVS.getUrl());
    }

    /**
     * 地址的主机是否为本应用的服务器之一
     */
    public static boolean isOwnHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Compares only the host name, ignoring case, with the host of each of the four base
        // addresses; scheme, port and path play no part, and a base whose host parses to null
        // never matches.
        for (String base : new String[]{HttpRequest.BASE_URL, AsyncHttpRequestUtil.baseurlString, JpApplication.HttpBaseApi2, JpApplication.ShopApiHttp}) {
            if (host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }

    public void setData() {


        // Any exception while building or loading the address is only printed, and the screen
        // stays open.
        try {

            String url1 = "";
            if (mUrl.indexOf("?") != -1) {
                url1 = mUrl + "&/d=1";
            } else {
                url1 = mUrl + "?/d=1";
            }
            mVS.setVisibility(View.VISIBLE);

            mVS.loadUrl(url1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    XiaozhenPw menuWindow;
    private ShareUtils shareUtils;


    /**
     * 分享
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // When checkUserId() reports true, the user goes to log in instead of sharing; request
        // code 1 reloads the page afterwards.
        if (JpApplication.getInstance().checkUserId()) {
            Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
            intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
            startActivityForResult(intent, 1);

        } else {
            if (!JpApplication.getInstance().checkUserId()) {
                if (mUrl.indexOf("?") != -1) {
                    OpenUrl = mUrl + "&shopcode=" + JpApplication.getInstance().getUser_2().ShareShopCode;
                } else {
                    OpenUrl = mUrl + "?shopcode=" + JpApplication.getInstance().getUser_2().ShareShopCode;
                }
            }

            // A new popup is built on each click; menuWindow keeps the latest one so itemShared
            // can dismiss it.
            menuWindow = new XiaozhenPw(this, R.layout.pw_xiaozhen, itemShared);
            //显示窗口
            menuWindow.showAtLocation((View) findViewById(R.id.custoroview_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        }

    }

    /**
     * title, content and showImg keep these defaults until javaShareValue replaces them; OpenUrl
     * stays empty until onRightClicked fills it.
     */
    String showImg = "";
    String OpenUrl = "";
    String title = "匠心小镇商品";
    String content = "发现了一个匠心小镇商品";

    private View.OnClickListener itemShared = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the popup first, whichever button was pressed.
            if (menuWindow != null) {
                menuWindow.dismiss();
            }
            switch (v.getId()) {
                // 分享微信朋友圈
                case R.id.btWeichat:
                    statShared(SHARE_MEDIA.WEIXIN_CIRCLE);

                    break;
                case R.id.bt_copy_product_link:
                    // Copies the same shopcode link that the share buttons send.
                    Tools.copy(OpenUrl, mContext);
                    showShortToast("复制成功");
                    break;
                case R.id.bt_shareQq:
                    statShared(SHARE_MEDIA.QQ);
                    break;
                case R.id.bt_weichatFriend:
                    statShared(SHARE_MEDIA.WEIXIN);
                    break;
                default:
                    break;
            }

        }
    };

    public void statShared(SHARE_MEDIA share_media) {

        // One ShareUtils is made on the first share and reused after that.
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }

        if (TextUtils.isEmpty(content)) {

        }

        shareUtils.onClickShared(mContext, title, showImg, content, OpenUrl, share_media);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both login paths use request code 1; the page reloads whatever the result code is, so
        // the next onPageFinished passes the current user state.
        if (requestCode == 1) {
            if (mVS != null) {
                mVS.reload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //安全销毁WebView
        if (mVS != null) {
            // Loads an empty document first so the current page stops running before the view is
            // taken down.
            mVS.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mVS.clearHistory();

            ((ViewGroup) mVS.getParent()).removeView(mVS);
            // The view was taken out of its parent first, as destroy() expects; setting mVS to
            // null makes isOwnPage and onActivityResult skip it.
            mVS.destroy();
            mVS = null;
        }
    }
}
