// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): a SwipeRefreshLayout around
// its single content child; a pull calls the refresh listener, scrolling the content to its end calls the
// load-more listener. The SwipeRefreshLayout spinner shows in place of the header and footer views.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Forwards the SwipeRefreshLayout pull to the refresh listener; while attached, each scroll change
 * checks the first scrolling descendant, and mLoading then blocks further load-more calls until
 * finishLoadMore clears it.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** 下拉多少倍默认距离触发刷新 */
    public void setHeaderTriggerRate(float rate) {
        // With rate 0.5 on a density 2 screen the trigger distance is round(64 × 2 × 0.5) = 64
        // pixels.
        setDistanceToTriggerSync(Math.round(64 * getResources().getDisplayMetrics().density * rate));
    }

    public void setRefreshHeader(View header) {
    }

    public void setRefreshFooter(View footer) {
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    public void finishLoadMore(boolean success) {
        mLoading = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    private void checkLoadMore() {
        View content = scrollable(this);
        if (mEnableLoadMore && !mLoading && mLoadMoreListener != null && !isRefreshing() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Searches children depth-first and returns the first ScrollingView, AbsListView or
     * ScrollView; with none it returns null and load-more never fires.
     */
    private static View scrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView) return child;
            View inner = child instanceof ViewGroup ? scrollable((ViewGroup) child) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
