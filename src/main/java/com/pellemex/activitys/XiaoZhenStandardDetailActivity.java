/*
 * Shows, in a WebView, the HTML string passed as the "url" extra under a fixed title. The extra
 * holds page markup, not an address, and loadData renders it directly with a UTF-8 content type.
 * Zoom support, a wide viewport, overview mode and JavaScript are turned on, and no cache is used.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

public class XiaoZhenStandardDetailActivity extends BaseAllTabAtivity {
    @BindView(R.id.web)
    WebView web;
    private WebSettings setting;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_xiao_zhen_standard_detail);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        setTitle("报告");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setting = web.getSettings();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        // The string given here is the whole page, built by the standard activity from its head,
        // img tags and closing tags.
        web.loadData(url, "text/html; charset=UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On exit the two WebView database files are deleted and the view's history, form data and
        // cache, including disk files, are cleared.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        web.clearHistory();
        web.clearFormData();
        web.clearCache(true);
    }
}
