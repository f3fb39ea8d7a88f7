/*
 * Reports content-height changes to one listener, checked after every draw. onDraw compares
 * getContentHeight with the last reported height and calls the listener when they differ.
 * setCanRefresh can pause this without losing changes.
 */
package com.pellemex.ui.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页内容高度变化时通知监听者（用于把 WebView 的高度撑到内容高度）
 */
public class MyWebView extends WebView {

    private OnContentChangeListener mOnContentChangeListener;
    private boolean mCanRefresh = true;
    /**
     * This is the height last reported. It starts at 0, so the first draw with non-zero content
     * notifies the listener.
     */
    private int mLastContentHeight;

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        mOnContentChangeListener = listener;
    }

    /** 为 false 时（如页面加载中）不通知内容高度变化 */
    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getContentHeight();
        // The stored height updates only while refresh is on. A change made while it is off is
        // still reported at the first draw after setCanRefresh(true).
        if (mCanRefresh && height != mLastContentHeight) {
            mLastContentHeight = height;
            if (mOnContentChangeListener != null) {
                mOnContentChangeListener.onContentChange();
            }
        }
    }

    public interface OnContentChangeListener {
        void onContentChange();
    }
}
