/*
 * Shows one news or artisan item in a WebView. onCreate reads the caller's extras, configures the
 * WebView and shows a blocking loading dialog. onResume then builds the page URL from those extras
 * and the current user id, and loads it. The page can call back into Java through the object
 * registered as "imageListener". Those callbacks store a value in position and open another
 * screen. On return, onResume reloads the page and may use that position as the URL fragment.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.encrypt.DES;
import com.pellemex.ui.dialog.CustomDialogNetWork;

import java.net.URLEncoder;

public class XiaoZhenTopDetailActivity extends BaseAllTabAtivity{

    @BindView(R.id.wb_new_detail)
    WebView mWbNewDetail;

    private String title;
    private String newId;
    private String url = null;
    private CustomDialogNetWork customDialog;
    /**
     * Picks which endpoint refreshView loads. It is false unless the caller passes "isNBSay" as
     * true.
     */
    private boolean isNBSay;
    /**
     * Set by the JavaScript callbacks: false after a product click and true after a like from a
     * signed-out user.
     */
    private boolean isNeedRefresh;
    /**
     * Appended after "#" to the artisan URL on the next onResume, for example "like" after
     * returning from login. While it is still null, string concatenation writes "#null".
     */
    private String position = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        // Must run before the first onResume, because refreshView reads newId and isNBSay.
        getIntents();

        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        super.initViews();
        WebSettings settings = mWbNewDetail.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // JavaScript is needed both for the page scripts and for the "imageListener" bridge added
        // below.
        settings.setJavaScriptEnabled(true);

        // The dialog is shown only here, once, and it cannot be dismissed by the user.
        // onPageFinished is what hides it. Later reloads from onResume do not show it again.
        customDialog = new CustomDialogNetWork(mContext, R.layout.dialog_layout, R.style.DialogTheme);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();

        mWbNewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                customDialog.dismiss();
            }
        });
        mWbNewDetail.setWebChromeClient(new WebChromeClient());
        // Page scripts reach the JsInteration methods as window.imageListener.back(...) and
        // window.imageListener.like(...).
        mWbNewDetail.addJavascriptInterface(new JsInteration(), "imageListener"); // 注入js

    }

    public class JsInteration{
        @JavascriptInterface
        public void back(String mynum) {

            // Remembers the clicked id, so that when the user comes back, the artisan URL reloads
            // with "#<id>" and the page can return to that item.
            isNeedRefresh = false;
            position = mynum;
            Intent intent = new Intent(XiaoZhenTopDetailActivity.this, ProductdetailsActivity.class);
            intent.putExtra("id", mynum);
            startActivity(intent);

        }

        @JavascriptInterface
        public void like(String userId) {

            // "0" is the id refreshView sends when no user is signed in. In that case, a like
            // opens the login screen instead, and "#like" is appended on the reload that follows.
            if (TextUtils.equals(userId, "0")) {
                isNeedRefresh = true;
                position = "like";
                Intent intent = new Intent(XiaoZhenTopDetailActivity.this, WeiChatLoginActivity.class);
                intent.putExtra("loginType", 1);
                startActivity(intent);
            }

        }

    }

    /**
     * 注入js函数监听
     */
    private void InjectWebViewClickListener() {
        // Adds a click handler to every <p> element. A paragraph whose id attribute compares
        // greater than 0 (JavaScript coerces "15" to 15) calls back(id). Paragraphs with no id or
        // a non-numeric id do nothing.
        mWbNewDetail.loadUrl("javascript:(function(){ \n"+
                "var myPro = document.getElementsByTagName(\"p\");\n"+
                "for(var i = 0; i < myPro.length; i++)\n"+
                "{\n"+
                "myPro[i].onclick = function(){\n"+
                "var mynum = this.getAttribute(\"id\");\n"+
                "if(mynum>0)\n"+
                "{\n"+
                " window.imageListener.back(mynum);\n"+
                "};\n"+
                "};\n"+
                "};\n"+
                "}\n"+
                ")()");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return from another screen, so login or product
        // screens always cause a reload with the current user id.
        refreshView();
    }

    private void refreshView() {

        String userId = JpApplication.getInstance().getUserId_2();
        // An empty id means signed out, and it is sent as "0", the value like() tests for.
        if (userId.equals("")) {
            userId = "0";
        }
        String param = "messid=" + newId + "&userId=" + userId;

        try {
            // The query is DES-encrypted and then URL-encoded, so the result can travel as the
            // paraStr value. Only the artisan branch uses it.
            String paraStr = DES.encryptDES(param, "YOUR_KEY");
            String encode = URLEncoder.encode(paraStr, "UTF-8");
            // Example: with newId "12" and isNBSay false, this loads HttpBaseApi2 +
            // "/Headlines/WeekNewsDetail?messid=12". The user id and encryption are not used in
            // this branch.
            if (!isNBSay) {
                url = JpApplication.HttpBaseApi2 + "/Headlines/WeekNewsDetail?messid=" + newId;
            }else{
                url = JpApplication.HttpBaseApi2 + "/Artisan/ArtisanDetail?paraStr=" + encode+"#"+position;
            }
            mWbNewDetail.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取到上一页面传递的参数并设置
     */
    private void getIntents() {

        Intent intent = getIntent();
        // Any extra that is absent leaves its field null, or false for isNBSay.
        if (intent != null) {
            title = intent.getStringExtra("title");
            newId = intent.getStringExtra("newId");
            isNBSay = intent.getBooleanExtra("isNBSay", false);
            setTitle(title);
        }
    }
}
