/*
 * Before handling each touch, bars the parent from intercepting exactly while the page can still
 * scroll up or down. On a touch down on a page with no scroll room, it hands interception back to
 * the parent.
 */
package com.pellemex.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 嵌套在滚动容器中的 WebView：网页还能滚动时不让外层拦截触摸
 */
public class CustWebView extends WebView {

    public CustWebView(Context context) {
        this(context, null);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1));
        }
        return super.onTouchEvent(event);
    }
}
