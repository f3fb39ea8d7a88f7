/*
 * A ListView that is its own scroll listener: when scrolling stops with the last adapter position
 * visible, it shows a footer with a small spinner and text and calls Callback.loadData. mLoading
 * blocks further requests until the owner calls hideFootView after the page arrives, and
 * removeFootView turns loading off for good. A separate listener is told of every stop, together
 * with the direction compared with the previous stop.
 */
package net.miriria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滑到底部自动加载更多的列表：显示底部“加载中”，并回调 Callback.loadData
 */
public class CustomerListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Built in code and added as a non-selectable footer, kept GONE until a load starts.
     */
    private final LinearLayout mFootView;
    private Callback mCallback;
    private ListenermListener mScrollListener;
    private boolean mLoading;
    private boolean mFootEnable = true;
    private int mLastFirstVisible;

    public CustomerListView(Context context) {
        this(context, null);
    }

    public CustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFootView = new LinearLayout(context);
        mFootView.setGravity(Gravity.CENTER);
        // 10 dp converted to pixels.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mFootView.setPadding(0, padding, 0, padding);
        mFootView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(padding, 0, 0, 0);
        mFootView.addView(text);
        mFootView.setVisibility(GONE);
        // Footers count in getCount, so the last position is the footer row itself.
        addFooterView(mFootView, null, false);
        setOnScrollListener(this);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setScroolveiw(ListenermListener listener) {
        mScrollListener = listener;
    }

    /** 本次加载结束，隐藏底部并允许下一次加载 */
    public void hideFootView() {
        mLoading = false;
        mFootView.setVisibility(GONE);
    }

    /** 去掉底部加载，不再自动加载更多 */
    public void removeFootView() {
        mFootEnable = false;
        mLoading = false;
        removeFooterView(mFootView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the moment scrolling comes to rest is handled.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        int first = getFirstVisiblePosition();
        int visible = getChildCount();
        if (mScrollListener != null) {
            // isDown is true when the first visible position has not moved up since the last stop,
            // so an unchanged position counts as down.
            mScrollListener.stopListener(first >= mLastFirstVisible, first, visible, getCount());
        }
        mLastFirstVisible = first;
        // Every one of these must hold: footer enabled, no load running, a callback set, the last
        // position visible, and at least one row besides footers, so a list holding only its
        // footer never loads.
        if (mFootEnable && !mLoading && mCallback != null && getLastVisiblePosition() == getCount() - 1
                && getCount() > getFooterViewsCount()) {
            mLoading = true;
            mFootView.setVisibility(VISIBLE);
            mCallback.loadData();
        }
    }

    /**
     * Left empty; only the stop matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface Callback {
        /** 下拉刷新：从第一页重新加载 */
        void downData();

        /** 加载下一页 */
        void loadData();
    }

    public interface ListenermListener {
        /** 滚动停止时回调，isDown 为 true 表示向下浏览 */
        void stopListener(boolean isDown, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
