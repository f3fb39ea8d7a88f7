// Stand-in for the XListView library (not served by Maven Central): a ListView whose header row (row 0) is
// pulled down to refresh and whose footer row loads more, on a click or when the list is scrolled to its end.
package me.yinman.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Unlike the library's list, whose header shows an arrow and a progress icon and slides back with
 * a scroll animation, this stub's header is a line of text that jumps to its new height at once.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mRefreshHeight;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mFooterShown;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private float mLastY = -1;
    private String mRefreshTime;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setOnClickListener(v -> startLoadMore());
        addHeaderView(mHeaderView, null, false);
        addFooterView(mFooterView, null, false);
        setHeaderHeight(0);
        showFooter(false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        showFooter(enable);
    }

    public void setHideFootView() {
        showFooter(false);
    }

    public void setshowFootView() {
        showFooter(true);
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    setHeaderHeight(Math.max(0, (int) (height + dy / 1.8f)));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getLayoutParams().height >= mRefreshHeight) {
                    mPullRefreshing = true;
                    setHeaderHeight(mRefreshHeight);
                    if (mListener != null) mListener.onRefresh();
                } else if (!mPullRefreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void startLoadMore() {
        if (!mFooterShown || mPullLoading || mPullRefreshing || mListener == null) return;
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        mListener.onLoadMore();
    }

    private void showFooter(boolean show) {
        mFooterShown = show;
        mFooterView.setText(show ? "查看更多" : "");
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, show ? mRefreshHeight : 0, ITEM_VIEW_TYPE_HEADER_OR_FOOTER));
    }

    private void setHeaderHeight(int height) {
        String state = mPullRefreshing ? "正在刷新..." : height >= mRefreshHeight ? "松开刷新数据" : "下拉刷新";
        mHeaderView.setText(mRefreshTime == null ? state : state + "\n上次更新时间：" + mRefreshTime);
        mHeaderView.setMaxHeight(height); // the list measures a header of height 0 as unbounded
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height, ITEM_VIEW_TYPE_HEADER_OR_FOOTER));
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
