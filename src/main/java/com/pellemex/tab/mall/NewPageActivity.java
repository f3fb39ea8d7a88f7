/*
 * Shows a web page whose address arrives in the "url" intent extra, inside a plain WebView, while
 * the layout's second, custom web view is hidden. onCreate configures the WebView and copies page
 * titles into the activity title. Each onResume calls setData, which adds the current user id to
 * the address as a DES-encrypted, URL-encoded userId query parameter and loads it. When no user id
 * is available, "0" is encrypted and sent instead.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.encrypt.DES;
import com.pellemex.ui.webview.CustWebView;

import java.net.URLEncoder;

public class NewPageActivity extends BaseAllTabAtivity {

    private String mUrl;
    private WebView mVS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_downparams);
        Intent intent = getIntent();
        // When the intent or its "url" extra is missing, the activity is asked to finish.
        if (intent == null || intent.getStringExtra("url") == null) {
            finish();
        }
        mUrl = intent.getStringExtra("url");
        mVS = (WebView) findViewById(R.id.fragment_down_webview1);
        // The layout holds two web views; only the plain WebView shows content here, so the custom
        // one is set to GONE.
        CustWebView view = (CustWebView) findViewById(R.id.fragment_down_webview);
        view.setVisibility(View.GONE);

        WebSettings setting = mVS.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(true);
        mVS.setVisibility(View.VISIBLE);
        // Mirrors each title reported by the loaded page into the activity title; a null title
        // leaves the previous title in place.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    setTitle(title);
                }
            }

        };
        mVS.setWebChromeClient(wvcc);
    }

    /**
     * Takes the user id from the application's user when the application, that user and its id are
     * all non-null, and otherwise uses "0".
     */
    public void setData() {
        String Userid = "";
        if (JpApplication.getInstance() != null
                && JpApplication.getInstance().getUser_2() != null
                && JpApplication.getInstance().getUser_2().Userid != null) {
            Userid = JpApplication.getInstance().getUser_2().Userid;
        } else {
            Userid = "0";
        }
        try {
            Userid = DES.encryptDES(Userid, "YOUR_KEY");
            // The encrypted id is URL-encoded before it is appended, so reserved characters cannot
            // break the query string. Any exception from encryption or encoding is printed, and
            // the page is then not loaded.
            Userid = URLEncoder.encode(Userid, "UTF-8");
            String url = mUrl + "?userId=" + Userid;
            mVS.setVisibility(View.VISIBLE);
            mVS.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilding and reloading the address on every resume means the userId sent matches whoever
     * is signed in when the activity returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }
}
