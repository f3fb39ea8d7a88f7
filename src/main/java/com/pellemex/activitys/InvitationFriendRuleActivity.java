/*
 * Shows the invite-friend rules page in a WebView, loading the URL passed as the "ruleUrl" extra.
 * The WebView is set up with no cache, JavaScript, a wide viewport and overview mode. On destroy,
 * its history, form data and caches are cleared before it is destroyed.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

public class InvitationFriendRuleActivity extends BaseAllTabAtivity {

    WebView mWebHlep;

    private WebSettings setting;
    private String ruleUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sha_ji_guo_help);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            ruleUrl = intent.getStringExtra("ruleUrl");
        } else {
            finish();
        }
        setTitle("活动规则");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setting = mWebHlep.getSettings();
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置此属性，可任意比例缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode fits the page's width to the screen when it
        // loads.
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        mWebHlep.loadUrl(ruleUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //清空数据库缓存
        this.deleteDatabase("WebView.db");
        this.deleteDatabase("WebViewCache.db");
        // The clearing calls come before destroy because a destroyed WebView must not be used.
        mWebHlep.clearHistory();
        mWebHlep.clearFormData();
        //清空webview缓存
        mWebHlep.clearCache(true);
        this.getCacheDir().delete();
        mWebHlep.destroy();
    }

}
