/*
 * Shows the page from the "url" extra in a WebView with JavaScript, file access and zoom turned
 * on, and uses the page's title as the screen title. Unlike WebPageActivity, it loads the address
 * unchanged and has no script bridge, no user data and no sharing.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

public class WebRuleActivity extends BaseAllTabAtivity {

    private String mUrl;
    private WebView mVS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_downparams);

        Intent intent = getIntent();
        // A missing url extra closes the screen before the WebView is set up, so mVS stays null
        // for onDestroy.
        if (intent == null || intent.getStringExtra("url") == null) {
            finish();
            return;
        }

        mUrl = intent.getStringExtra("url");

        mVS = (WebView) findViewById(R.id.fragment_down_webview1);
        WebSettings settings = mVS.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        mVS.setVisibility(View.VISIBLE);
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null)
                    setTitle(title);
            }

        };
        // Loads the address exactly as given; the chrome and view clients are attached right after
        // this call starts the load.
        mVS.loadUrl(mUrl);
        mVS.setWebChromeClient(mWebChromeClient);

        mVS.setWebViewClient(new WebViewClient() {
            /**
             * 网页加载完成时会回调
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // On older platforms this loads the link into the same view; on API 24 and later, the
            // overload below returns false, so WebView follows the link itself.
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


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVS != null) {
            // Only calls destroy() here; the view is not blanked or removed from its parent first.
            mVS.destroy();
            mVS = null;
        }
    }


}
