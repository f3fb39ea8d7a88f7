/*
 * Shows a web page from the intent's "url" extra in a CustWebView. The boolean "isbugcar" extra
 * chooses between the agreement-detail title and the help title. onCreate sets the title and then
 * calls initViews, which adds the web view to custoroview_ll, configures zoom and layout, and
 * loads the URL.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.pellemex.R;
import com.pellemex.frame.BaseActivity;
import com.pellemex.ui.webview.CustWebView;

public class HelpTeacherActivity extends BaseActivity {

    private LinearLayout custoroview_ll;
    private CustWebView down_webview;
    private WebSettings setting;
    private int window_width;
    private int window_height;
    private String url;
    private boolean isbugcar;

    /**
     * The extras are read before initViews because the URL must be set before initViews calls
     * loadUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_downparams);
        Intent intent = getIntent();
        isbugcar = intent.getBooleanExtra("isbugcar", false);
        url = intent.getStringExtra("url");
        if (isbugcar) {
            setTitle("协议详情");
        } else {
            setTitle("帮助");
        }
        initViews();
    }


    @Override
    protected void initEvents() {

    }

    /**
     * The web view is created in code with the application context and added to the container at
     * full width and height.
     */
    @Override
    public void initViews() {
        custoroview_ll = (LinearLayout) findViewById(R.id.custoroview_ll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        down_webview = new CustWebView(getApplicationContext());
        down_webview.setLayoutParams(params);
        custoroview_ll.addView(down_webview);
        WindowManager wm = getWindowManager();
        window_width = wm.getDefaultDisplay().getWidth();
        window_height = wm.getDefaultDisplay().getHeight();
        setting = down_webview.getSettings();
        // Pinch zoom is allowed but the on-screen zoom buttons are hidden; wide viewport plus
        // overview mode scale the page to fit the screen width, and single-column layout reflows
        // the text.
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        // JavaScript is enabled for the loaded page.
        setting.setJavaScriptEnabled(true);
        down_webview.loadUrl(url);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
    }

}
