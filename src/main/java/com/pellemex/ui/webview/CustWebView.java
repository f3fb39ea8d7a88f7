package com.pellemex.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustWebView extends WebView {

    public CustWebView(Context context) {
        this(context, null);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
