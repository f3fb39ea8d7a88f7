/*
 * Shows the return and exchange terms page in a WebView inside the shared tab activity frame.
 * onCreate adds the layout, sets the title, then runs initViews and initEvents in that order.
 */
package com.pellemex.tab.mine;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

public class ReturnProductStatementActivity extends BaseAllTabAtivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_return_statement);
        setTitle("退换货条款详情");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The view is found only after addContentView has added the layout.
        webView = (WebView) findViewById(R.id.statement_webview);
        webView.loadUrl("http://shop.example/CenterHelp/ReturnAPI_0sEcsdNG.html");
        WebSettings webSettings = webView.getSettings();
        // Lets the loaded page run its scripts.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
