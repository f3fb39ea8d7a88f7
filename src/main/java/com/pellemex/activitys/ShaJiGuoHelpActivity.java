/*
 * Shows a help page in a WebView, taking the page URL and screen title from the launching Intent's
 * "helpUrl" and "title" extras. initViews configures the WebView and loads that URL. The back key
 * and the left title button both step back through the WebView's history first, and close the
 * screen only when there is no earlier page. onDestroy removes WebView databases and clears
 * history, form data and caches.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 帮助界面
 */

public class ShaJiGuoHelpActivity extends BaseAllTabAtivity {
    private String helpUrl;
    private String title;

    WebView mWebHlep;
    private WebSettings setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sha_ji_guo_help);
        // Must run before initViews, because the binding assigns mWebHlep there.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (null != intent) {
            helpUrl = intent.getStringExtra("helpUrl");
            title = intent.getStringExtra("title");
        } else {
            finish();
        }
        // A missing or empty "title" extra falls back to the default help title.
        setTitle(TextUtils.isEmpty(title) ? "帮助" : title);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebHlep.setWebViewClient(new WebViewClient());
        setting = mWebHlep.getSettings();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不设置缓存
        setting.setSupportZoom(true);//支持缩放
        setting.setBuiltInZoomControls(false);//缩放控制不显示
        // With overview mode, a wide viewport scales the page down to fit the screen width when it
        // loads.
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);//支持js

        mWebHlep.loadUrl(helpUrl);

    }

    @Override
    public void onLeftClicked(View view) {
        // Goes back one page when possible; otherwise the screen closes.
        if (!controlGoback()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity stays open while web history
            // remains.
            if (controlGoback()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean controlGoback() {
        // Both checks must pass; at history index 0 nothing is popped and false is returned.
        if (mWebHlep.canGoBack() && mWebHlep.copyBackForwardList().getCurrentIndex() > 0) {
            mWebHlep.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不设置缓存


        // Deletes WebView database files from the app's database directory.
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");

        mWebHlep.clearHistory();
        mWebHlep.clearFormData();
        mWebHlep.clearCache(true);
        getCacheDir().delete();
    }
}
